/*
 * Runs SoulGameCount against a local StatsServer and reads back each request the server receives
 * as a map of parameters. suc and fail must send a fee record with the game id, channel name
 * "default", flag, amount, channel type and version. active must return the server's reply text,
 * or an empty string once the server is stopped.
 */
package com.cynevel.game;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import standin.StatsServer;

@RunWith(RobolectricTestRunner.class)
public class SoulGameCountTest {
    private StatsServer server;
    private SoulGameCount count;

    @Before
    public void start() throws Exception {
        server = new StatsServer().start();
        count = new SoulGameCount(RuntimeEnvironment.getApplication(), "game-7", "2.1");
    }

    @After
    public void stop() {server.stop();}

    @Test
    public void sucAndFailSendFeeCounts() throws Exception {
        count.suc("mm", 200);
        // Waits up to 10 seconds for the next request the server receives.
        Map<String, String> hit = server.nextHit(10);
        assertEquals("androidFee|game-7|default|suc|200|mm|2.1", hit.get("act") + "|" + hit.get("gameId") + "|"
                + hit.get("ch_name") + "|" + hit.get("ch_flag") + "|" + hit.get("ch_fee") + "|" + hit.get("ch_typeSelf") + "|" + hit.get("ch_ver"));
        count.fail("wo", 100);
        hit = server.nextHit(10);
        assertEquals("fail|100|wo", hit.get("ch_flag") + "|" + hit.get("ch_fee") + "|" + hit.get("ch_typeSelf"));
    }

    @Test
    public void activeReturnsServerReply() throws Exception {
        assertEquals("androidActive game-7 1", count.active());
        // The server's reply ends with its running count of hits, so the second call gets 2.
        assertEquals("androidActive game-7 2", count.active());
        assertEquals("active", server.nextHit(10).get("ch_flag"));
    }

    @Test
    public void activeWithoutServerReturnsEmpty() {
        server.stop();
        assertEquals("", count.active());
    }
}
