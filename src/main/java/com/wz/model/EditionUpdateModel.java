/*
 * Holds a status, an info string and one UpdateData describing a release: its number, description,
 * date and link, all kept as strings.
 */
package com.wz.model;

public class EditionUpdateModel {
	public int status;
	public String info;
	public UpdateData data;

	/**
	 * This inner class is not static, so code outside the outer class must create it through an
	 * instance, as in outer.new UpdateData(...).
	 */
	public class UpdateData {
		private String version_num;
		private String version_des;
		private String version_date;
		private String version_link;

		public UpdateData(String version_num, String version_des,
				String version_date, String version_link) {
			super();
			this.version_num = version_num;
			this.version_des = version_des;
			this.version_date = version_date;
			this.version_link = version_link;
		}

		public String getVersion_link() {
			return version_link;
		}

		public void setVersion_link(String version_link) {
			this.version_link = version_link;
		}

		/**
		 * Leaves all four fields null until the setters are called.
		 */
		public UpdateData() {
			super();
		}

		public String getVersion_num() {
			return version_num;
		}

		public void setVersion_num(String version_num) {
			this.version_num = version_num;
		}

		public String getVersion_des() {
			return version_des;
		}

		public void setVersion_des(String version_des) {
			this.version_des = version_des;
		}

		public String getVersion_date() {
			return version_date;
		}

		public void setVersion_date(String version_date) {
			this.version_date = version_date;
		}

	}
}
