package com.rendalio.spring.android;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;

import server.StandInServer;

/**
 * A test of the app with its server stand-in: the server starts before each test, every job a test
 * started is handed on after it (Host.settle), and the server stops after the class.
 */
public abstract class HostedTest {

    @Before
    public void server() {
        Host.startServer();
    }

    @After
    public void settle() {
        Host.settle();
    }

    @AfterClass
    public static void stop() {
        StandInServer.stop();
    }
}
