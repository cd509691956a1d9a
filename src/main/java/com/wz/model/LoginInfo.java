package com.wz.model;

import java.io.Serializable;

/**
 * Login answer: status and info, with the account in data.
 */
public class LoginInfo {
	public int status;
	public String info;
	public LoginData data;

	/** An account; tab "0" marks the current one, "1" the others. */
	public static class LoginData implements Serializable {
		private String user_id;
		private String user_z;
		private String name;
		private String email;
		private String tab;

		public LoginData() {
		}

		public LoginData(String user_id, String user_z, String name, String email, String tab) {
			this.user_id = user_id;
			this.user_z = user_z;
			this.name = name;
			this.email = email;
			this.tab = tab;
		}

		public String getUser_id() {
			return user_id;
		}

		public String getUser_z() {
			return user_z;
		}

		public String getName() {
			return name;
		}

		public String getEmail() {
			return email;
		}

		public String getTab() {
			return tab;
		}

		public void setTab(String tab) {
			this.tab = tab;
		}
	}
}
