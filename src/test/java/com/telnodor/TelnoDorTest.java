package com.telnodor;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class TelnoDorTest {
    private static String start(String args) throws Exception {
        String[] command = ("java -cp classpath net.fabricmc.loader.Launcher " + args).split(" ");
        command[2] = System.getProperty("java.class.path");
        return new String(new ProcessBuilder(command).redirectErrorStream(true).start().getInputStream().readAllBytes());
    }

    @Test
    void startsAndClearsOnSchedule() throws Exception {
        String out = start("24000 3 item 2 named-item");
        int cleared = out.indexOf("cleared 3 dropped items");
        int warning = out.indexOf("Warning", cleared);
        assertTrue(out.contains("Initializing Entity Clear mod"), out);
        assertTrue(-1 < out.indexOf("Warning") && out.indexOf("Warning") < cleared && cleared < warning, out);
        assertTrue(out.indexOf("No dropped items were found to clear") > warning);
        assertFalse(out.contains("Alert"));
    }

    @Test
    void clearsItemsOverThreshold() throws Exception {
        String out = start("200 2001 item");
        assertEquals(2, out.split("Too many dropped items").length, out);
        assertTrue(out.contains("cleared 2001 dropped items"));
        assertFalse(start("100 2000 item 5 named-item").contains("Alert"));
    }

    @Test
    void clearsMobsOverThreshold() throws Exception {
        String out = start("200 501 mob 1 named-mob 1 persistent-mob 1 leashed-mob 1 tame-pet 1 wild-pet");
        assertEquals(2, out.split("Too many creatures").length, out);
        assertTrue(out.contains("cleared 502 creatures"));
        assertFalse(start("100 499 mob 1 wild-pet").contains("Alert"));
    }
}
