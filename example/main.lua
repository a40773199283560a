-- An example game calling plugin.library; the listeners print what they receive.
local library = require "plugin.library"

print("user id: " .. library.createUserID())

library.initAnalytics()
library.sendAnalyticsEvent("stage", "player1", 3)

print("initGalvera: " .. tostring(library.initGalvera()))
library.startGalveraRecoding()
library.stopGalveraRecoding()
library.showGalveraView(120)

print("Instagram installed: " .. tostring(library.isInstalledInstagram()))
print("Twitter installed: " .. tostring(library.isInstalledTwitter()))
print("Facebook installed: " .. tostring(library.isInstalledFacebook()))
library.sendTwitter("screenshot.png", "My new record!")

-- Ads load after init: the first show comes before that, the second from the first's listener.
local function showTwice(name, show)
	local shows = 0
	local function listener(result)
		shows = shows + 1
		print(name .. " show " .. shows .. ": " .. tostring(result))
		if shows == 1 then
			show(listener)
		else
			print("Play games signed in: " .. tostring(library.isGooglePlaySignedIn()))
		end
	end
	show(listener)
end

library.initAdMobInterstitial()
library.initAdColony()
library.initVungle()
library.initUnityAd()
print("AdMob ready: " .. tostring(library.isReadyAdMobInterstitial()))
showTwice("AdMob", library.showAdMobInterstitial)
showTwice("AdColony", library.showAdColony)
showTwice("Vungle", library.showVungle)
showTwice("Unity Ads", library.showUnityAd)

library.showRateDialog(function(answer)
	print("rate dialog: " .. answer)
end, "Enjoying the game?", "Please rate it.", "Rate", "No thanks", "Later")
