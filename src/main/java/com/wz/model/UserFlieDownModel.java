package com.wz.model;

/**
 * Answer of the own-file info request: status and info, with the file in data.
 */
public class UserFlieDownModel {
	public int status;
	public String info;
	public DownUserFileInfo data;

	public static class DownUserFileInfo {
		private String bytes;
		private String md5;
		private String list_id;
		private String file;
		private String file_name;
		private String pic;

		public String getBytes() {
			return bytes;
		}

		public String getMd5() {
			return md5;
		}

		public String getList_id() {
			return list_id;
		}

		public String getFile() {
			return file;
		}

		public String getFile_name() {
			return file_name;
		}

		public void setFile_name(String file_name) {
			this.file_name = file_name;
		}

		public String getPic() {
			return pic;
		}

		public void setPic(String pic) {
			this.pic = pic;
		}
	}
}
