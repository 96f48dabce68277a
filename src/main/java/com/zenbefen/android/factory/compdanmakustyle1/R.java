package com.zenbefen.android.factory.compdanmakustyle1;

public final class R {

	private R() {
	}

	public static final class string {
		public static final int app_name = 2131755197;

		private string() {
		}
	}
}
