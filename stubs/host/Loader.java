// Stand-in for the Fabric loader's start of a client: reads fabric.mod.json, creates and initialises
// its client entrypoints, then fires the events that the game fires as it starts and ticks.
package host;

import com.google.gson.*;

import java.io.*;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.*;

public final class Loader {
    static JsonObject modJson() throws IOException {
        try (Reader reader = new InputStreamReader(ClassLoader.getSystemResourceAsStream("fabric.mod.json"), "UTF-8")) {
            return new JsonParser().parse(reader).getAsJsonObject();
        }
    }

    public static void load() throws Exception {
        for (JsonElement entrypoint : modJson().getAsJsonObject("entrypoints").getAsJsonArray("client")) {
            ((ClientModInitializer) Class.forName(entrypoint.getAsString()).getConstructor().newInstance()).onInitializeClient();
        }
    }

    /** Loads the mod, then fires CLIENT_STARTED and three ticks; fails on any mixin error. */
    public static void start() throws Exception {
        load();
        System.out.println("[loader] client started");
        ClientLifecycleEvents.CLIENT_STARTED.invoker().onClientStarted(null);
        for (int tick = 1; tick <= 3; tick++) {
            System.out.println("[loader] tick " + tick);
            ClientTickEvents.START_CLIENT_TICK.invoker().onStartTick(null);
        }
        checkMixins();
    }

    public static void checkMixins() {
        if (!MixinHost.ERRORS.isEmpty()) throw new IllegalStateException("a mixin failed to apply", MixinHost.ERRORS.get(0));
    }
}
