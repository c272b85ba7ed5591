package app.norsanor.headlockvintageclothingltd;

public final class R {
	private R() {};
	public static final class color {
		private color() {};
		public static final int accent = 2131099673;
		public static final int black = 2131099682;
		public static final int clear = 2131099707;
		public static final int ic_launcher_background = 2131099736;
		public static final int primary = 2131099752;
		public static final int purple_200 = 2131099761;
		public static final int purple_500 = 2131099762;
		public static final int purple_700 = 2131099763;
		public static final int secondary = 2131099766;
		public static final int splashColors = 2131099771;
		public static final int systemGray = 2131099778;
		public static final int systemGray2 = 2131099779;
		public static final int systemGray6 = 2131099780;
		public static final int teal_200 = 2131099781;
		public static final int teal_700 = 2131099782;
		public static final int white = 2131099787;
	}

	public static final class drawable {
		private drawable() {};
		public static final int bag = 2131230802;
		public static final int bag_fill = 2131230803;
		public static final int heart = 2131230917;
		public static final int heart_fill = 2131230918;
		public static final int ic_baseline_favorite_24 = 2131230919;
		public static final int ic_baseline_navigate_next_24 = 2131230920;
		public static final int ic_dashboard_black_24dp = 2131230927;
		public static final int ic_home_black_24dp = 2131230928;
		public static final int ic_notifications_black_24dp = 2131230931;
		public static final int list = 2131230934;
		public static final int masonry = 2131230935;
		public static final int masonry_fill = 2131230936;
		public static final int splash_screen = 2131230951;
		public static final int stacked = 2131230953;
		public static final int user = 2131230957;
		public static final int user_fill = 2131230958;
	}

	public static final class font {
		private font() {};
		public static final int abrilfatfaceregular = 2131296256;
		public static final int bebasneueregular = 2131296257;
		public static final int crimsontextregular = 2131296258;
		public static final int interregular = 2131296259;
		public static final int kanitbold = 2131296260;
		public static final int kanitregular = 2131296261;
		public static final int latoregular = 2131296262;
		public static final int librebaskervilleregular = 2131296263;
		public static final int loraregular = 2131296264;
		public static final int manroperegular = 2131296265;
		public static final int merriweatherregular = 2131296266;
		public static final int montserratregular = 2131296267;
		public static final int nixieoneregular = 2131296268;
		public static final int opensanscondensedregular = 2131296269;
		public static final int opensansregular = 2131296270;
		public static final int opensanssemicondensedregular = 2131296271;
		public static final int oxygenregular = 2131296272;
		public static final int playfairdisplayregular = 2131296273;
		public static final int poppinsregular = 2131296274;
		public static final int ralewayregular = 2131296275;
		public static final int robotoregular = 2131296277;
		public static final int robotoslabregular = 2131296278;
		public static final int sourcesansproregular = 2131296279;
		public static final int yesevaoneregular = 2131296280;
	}

	public static final class style {
		private style() {};
		public static final int Theme_App_Starting = 2131951913;
		public static final int Theme_NorsaNor = 2131951940;
	}
}
