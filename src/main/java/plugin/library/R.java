package plugin.library;

/**
 * Resource identifiers referenced in Java by "R.&lt;section&gt;.&lt;key&gt;" syntax,
 * where section is defined as &lt;section&gt; class and the key as static field.
 * 
 * For example: "R.layout.splash" would be represented by:
 * 		static class layout
 * 		{
 * 			public static int splash = &lt;integer value of id&gt;
 * 		}
 */
public final class R {
    public static final class attr {}
    public static final class drawable {
        public static int app_icon=0x7f020000;
        public static int corona_statusbar_icon_default = 0x7f020001;
    }

    public static final class integer {
	public static int google_play_services_version = 0x7f030000; 
    }

    public static final class string {
	public static int app_name = 0x7f040000;
    }
}
