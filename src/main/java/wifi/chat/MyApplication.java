package wifi.chat;

import android.app.Application;

import e.a.a.a.f_2;

/**
 * Keeps the running Application in a static field once it is constructed. It also builds an f_2
 * object from this Application and a callback object whose d() method returns one fixed string.
 */
public class MyApplication extends Application {

	public static MyApplication instance;

	public MyApplication() {
		instance = this;
	}

	public final f_2 licenseChecker = new f_2(this, new f_2.h() {

		@Override
		public String d() {
			return "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAsofQfSjKkRoCag0W/eiVLpSZJfDVliL5TRKfePHaZGJ+laYqDmBQWgt7IfvNw1/B/WlIP5L1s1Fvo5a8jvrguovgfrdAAMfiHiurGbhpwP+EMFfdjwFdKx62JSisyX65obKNmnkdNYMbDWpY0jKS3rcMxpli5dAD+8AWGc1vSWwNsUFNZT0KSJwaOJ8HGPYK0jc8IqJ3zQG4xqgIttzTOc7vo4FxTbqByHwSHLI8JvXIG17Uxt8ZVX13GkKHGFlIZXN+HipELSdI7xqSsZSZBFjz7s6PfRv0v6YtNDZiysuEU6y0LIll9BNaEVPFsXmQYBlr9wW5EGJx2JC2kUJwVQIDAQAB";
		}

	});

}
