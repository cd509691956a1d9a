// Stand-in for the Umeng UpdateResponse: the newer version and its notes.
package com.umeng.update;

public class UpdateResponse {
	public final String version, notes;

	public UpdateResponse(String version, String notes) {
		this.version = version;
		this.notes = notes;
	}
}
