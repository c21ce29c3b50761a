// Stand-in for the social network backend (a sign-in service) behind ZalreNixSocialInterface.
// It does the work in memory: one player, who signs in once init has given it an app id, and the
// app requests that player sends or replies. Every call is recorded and printed.
package standin;

import android.content.Intent;
import android.os.Bundle;

import com.ZalreNix.lib.ZalreNixSocialCore;
import com.ZalreNix.lib.ZalreNixSocialInterface;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class SocialStandin implements ZalreNixSocialInterface {
    public final ArrayList<String> mRecord = new ArrayList<String>();
    private final String mPlayerID, mPlayerName;
    private String mAppID = null;
    private boolean mLogged = false;
    // Kept requests by id: {type (0 request, 1 reply), recipients, message, title}.
    private final Map<String, String[]> mRequests = new LinkedHashMap<String, String[]>();
    private int mNextReq = 1;

    public SocialStandin(String pPlayerID, String pPlayerName) {
        mPlayerID = pPlayerID;
        mPlayerName = pPlayerName;
    }

    private void record(String pCall) {
        mRecord.add(pCall);
        System.out.println("social <- " + pCall);
    }

    public String getType() {return "standin";}
    public void init(String pID, String pAPI) {record("init|" + pID + "|" + pAPI); mAppID = pID;}
    public void destroy() {record("destroy"); mAppID = null; mLogged = false;}
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // It starts no activity of its own, so no result is its to handle.
        record("handleActivityResult|" + requestCode + "|" + resultCode);
        return false;
    }
    public void onSaveInstanceState(Bundle outState) {record("onSaveInstanceState"); outState.putBoolean("standin.logged", mLogged);}
    public void onPause() {record("onPause");}
    public void onResume() {record("onResume");}

    public void login() {
        record("login");
        if (mAppID == null) {
            ZalreNixSocialCore.setLoginResult(0, "init has not run");
            return;
        }
        mLogged = true;
        ZalreNixSocialCore.setLoginResult(1, "");
        ZalreNixSocialCore.addUser(1, mPlayerID, mPlayerName);
    }
    public void logout() {
        record("logout");
        mLogged = false;
        ZalreNixSocialCore.setLogout();
    }
    public int getLoggedState() {return mLogged ? 1 : 0;}
    public void fetchPic(String pID, int pX, int pY) {record("fetchPic|" + pID + "|" + pX + "|" + pY);}

    private void keep(String pType, String pID, String pMessage, String pTitle) {
        // An empty recipient means the engine's suggested friends.
        String to = pID == null || pID.length() == 0 ? ZalreNixSocialCore.getCore().mSuggestions : pID;
        mRequests.put("req-" + mNextReq++, new String[] {pType, to, pMessage, pTitle});
    }
    public void sendAppRequest(String pID, String pMessage, String pTitle) {
        record("sendAppRequest|" + pID + "|" + pMessage + "|" + pTitle);
        keep("0", pID, pMessage, pTitle);
    }
    public void replyAppRequest(String pID, String pMessage, String pTitle) {
        record("replyAppRequest|" + pID + "|" + pMessage + "|" + pTitle);
        keep("1", pID, pMessage, pTitle);
    }
    public void fetchAppRequests() {
        record("fetchAppRequests");
        for (Map.Entry<String, String[]> e : mRequests.entrySet()) {
            if (ZalreNixSocialCore.getCore().getRemovedReqs().contains(e.getKey())) continue;
            String[] r = e.getValue();
            int howMany = 0;
            if (r[1] != null) for (String name : r[1].split(",")) if (name.length() > 0) howMany++;
            ZalreNixSocialCore.addReq(Integer.parseInt(r[0]), howMany, r[2], r[3], e.getKey());
        }
    }
    public void deleteAppRequest(String pID) {
        record("deleteAppRequest|" + pID);
        if (mRequests.remove(pID) != null) ZalreNixSocialCore.deleteReq(pID);
    }
    public void postStatus(String pMessage, String pImgFile, String pLink) {
        record("postStatus|" + pMessage + "|" + pImgFile + "|" + pLink);
    }
}
