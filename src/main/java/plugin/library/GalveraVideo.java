package plugin.library;

import android.os.Build;

import com.ansca.corona.CoronaEnvironment;
import com.galvera.Galvera.Galvera;
import com.galvera.Galvera.IGalveraListener;

import org.json.JSONException;
import org.json.JSONObject;

/** Everyplayを表示するプラグイン */
public class GalveraVideo implements IGalveraListener {

	// タグ
	private static final String TAG = "LuaLoader";
	// プラグインのインスタンスを保持する変数
	private static GalveraVideo instance = new GalveraVideo();
	
	private static final String CLIENT_ID = "YOUR_GALVERA_CLIENT_ID";
    private static final String CLIENT_SECRET = "YOUR_GALVERA_CLIENT_SECRET";
    private static final String REDIRECT_URI = "https://m.galvera.com/auth";

	// バージョンフラグ
	private boolean isSupported;

	/** プラグインのインスタンスを取得 */
	public static GalveraVideo getInstance() {
		return instance;
	}

	/** privateコンストラクタ */
	private GalveraVideo() {
	}

	public boolean init() {
        // Galvera is used only on API 16 (Jelly Bean) and above. On older versions every method
        // here does nothing, and the return value tells the caller.
        isSupported = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
		if (isSupported == true) {
			// configureGalvera runs before initGalvera, so the client ID, secret and redirect
			// URI are set first.
			Galvera.configureGalvera(CLIENT_ID, CLIENT_SECRET, REDIRECT_URI);
	        Galvera.initGalvera(this, CoronaEnvironment.getCoronaActivity());

		}

        return isSupported;
	}

	public void startRecording() {
		// isSupported stays false until init runs, so recording calls made before init are
		// ignored.
		if (isSupported == true) {
			Galvera.startRecording();
		}
	}

	public void stopRecording() {
		if (isSupported == true) {
			Galvera.stopRecording();
		}
	}
	
	/** Everyplayの表示 */
	public void showView(int score) {
        if (isSupported) {
            JSONObject data = new JSONObject();
            try {
                data.put("score", score);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // The score is merged before the sharing modal opens, so it is already part of the
            // session data.
            Galvera.mergeSessionDeveloperData(data);
            Galvera.showGalveraSharingModal();
        }
	}


    /**
     * The listener is registered in init, but none of its callbacks do anything, so all Galvera
     * events are ignored.
     */
    @Override
    public void onGalveraShown() {
    }

    @Override
    public void onGalveraHidden() {
    }

    @Override
    public void onGalveraReadyForRecording(int ready) {
    }

    @Override
    public void onGalveraRecordingStarted() {
    }

    @Override
    public void onGalveraRecordingStopped() {
    }

	@Override
	public void onGalveraFaceCamSessionStarted() {
    }

    @Override
    public void onGalveraFaceCamRecordingPermission(int granted) {
    }

    @Override
    public void onGalveraFaceCamSessionStopped() {
    }

    @Override
    public void onGalveraUploadDidStart(int videoId) {
    }

    @Override
    public void onGalveraUploadDidProgress(int videoId, double progress) {
    }

    @Override
    public void onGalveraUploadDidComplete(int videoId) {
    }

    @Override
    public void onGalveraThumbnailReadyAtFilePath(String thumbnailFilePath) {
    }

    @Override
    public void onGalveraThumbnailReadyAtTextureId(int textureId, int portraitMode) {
    }

    @Override
    public void onGalveraAccountDidChange() {
    }
}
