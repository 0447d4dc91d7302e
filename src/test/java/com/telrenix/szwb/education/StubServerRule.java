package com.telrenix.szwb.education;

import org.junit.rules.ExternalResource;
import stubserver.EduStubServer;

/** Starts the stub server (stubs/server) for a test and points the app at it (edu.url, edu.chat). */
public class StubServerRule extends ExternalResource {
    public EduStubServer server;

    @Override
    protected void before() {
        server = EduStubServer.start();
        System.setProperty("edu.url", server.baseUrl());
        System.setProperty("edu.chat", server.chatUrl());
    }

    @Override
    protected void after() {
        server.stop();
        System.clearProperty("edu.url");
        System.clearProperty("edu.chat");
    }
}
