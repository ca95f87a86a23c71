// Stand-in for the card channel SDK's client proxy (com.oplus.channel.client.ClientProxy): records the deferred tasks run on it.
package com.oplus.channel.client;

import java.util.ArrayList;
import java.util.List;

public class ClientProxy {
    public static final List<ClientProxy> ranTasks = new ArrayList<>();

    public static void c(ClientProxy proxy) {
        ranTasks.add(proxy);
    }
}
