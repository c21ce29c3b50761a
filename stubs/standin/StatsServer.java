// Stand-in for the stats server behind http://stats.example/bubble_android/EntryAllServlet.
// A small HTTP server on a free loopback port; start() points the JVM's HTTP proxy at it, so the
// code's URL reaches it unchanged. Each hit's parameters are recorded, and the reply is the
// running count of that act for that gameId.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class StatsServer {
    private final HttpServer mServer;
    private final LinkedBlockingQueue<Map<String, String>> mHits = new LinkedBlockingQueue<Map<String, String>>();
    private final Map<String, Integer> mCounts = new HashMap<String, Integer>();

    public StatsServer() throws IOException {
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        mServer.createContext("/bubble_android/EntryAllServlet", this::handle);
    }

    public StatsServer start() {
        mServer.start();
        System.setProperty("http.proxyHost", mServer.getAddress().getHostString());
        System.setProperty("http.proxyPort", String.valueOf(mServer.getAddress().getPort()));
        return this;
    }

    public void stop() {mServer.stop(0);}

    /** The next hit's parameters, or null when none comes within the given seconds. */
    public Map<String, String> nextHit(int pSeconds) throws InterruptedException {
        return mHits.poll(pSeconds, TimeUnit.SECONDS);
    }

    private void handle(HttpExchange pExchange) throws IOException {
        Map<String, String> params = new LinkedHashMap<String, String>();
        String query = pExchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) params.put(pair.substring(0, eq), pair.substring(eq + 1));
            else params.put(pair, "");
        }
        String key = params.get("act") + "|" + params.get("gameId");
        // The server's default executor runs one exchange at a time.
        int count = mCounts.merge(key, 1, Integer::sum);
        byte[] reply = (params.get("act") + " " + params.get("gameId") + " " + count).getBytes("UTF-8");
        mHits.add(params);
        pExchange.sendResponseHeaders(200, reply.length);
        OutputStream out = pExchange.getResponseBody();
        out.write(reply);
        out.close();
    }
}
