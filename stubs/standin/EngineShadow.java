// Stand-in for the native game engine: the C++ library that implements ZalreNixSocialCore's
// native methods. This Robolectric shadow records and prints each call with its arguments.
package standin;

import com.ZalreNix.lib.ZalreNixSocialCore;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;

@Implements(ZalreNixSocialCore.class)
public class EngineShadow {
    public static final ArrayList<String> sCalls = new ArrayList<String>();

    private static void record(String pCall) {
        sCalls.add(pCall);
        System.out.println("engine <- " + pCall);
    }

    @Implementation
    protected static void nativeSetLoginResult(int pRet, String pMsg) {record("nativeSetLoginResult|" + pRet + "|" + pMsg);}
    @Implementation
    protected static void nativeLogout() {record("nativeLogout");}
    @Implementation
    protected static void nativeAddUser(int pIsMe, String pID, String pName) {record("nativeAddUser|" + pIsMe + "|" + pID + "|" + pName);}
    @Implementation
    protected static void nativeAddReq(int pType, int pHowMany, String pMessageToMe, String pTitle, String pID) {
        record("nativeAddReq|" + pType + "|" + pHowMany + "|" + pMessageToMe + "|" + pTitle + "|" + pID);
    }
    @Implementation
    protected static void nativeDeleteReq(String pID) {record("nativeDeleteReq|" + pID);}
}
