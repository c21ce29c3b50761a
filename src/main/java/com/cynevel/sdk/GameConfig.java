/*
 * Holds a game id and a version name, both set by the constructor and returned unchanged by the
 * two getters.
 */
package com.cynevel.sdk;

public class GameConfig {

	private String gameID;
	private String versionName;

	public GameConfig(String gameID, String versionName){
		this.gameID = gameID;
		this.versionName = versionName;
	}

	public String getGameId() {
		return gameID;
	}

	public String getVersion() {
		return versionName;
	}
}
