// Stand-in for the Fabric loader's start of a client: reads fabric.mod.json, creates and initialises
// its client entrypoints, then fires the events that the game fires as it starts and ticks.
package host;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientLifecycleEvents;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;

public final class Loader {
    static JsonObject modJson() throws IOException {
        try (Reader reader = new InputStreamReader(ClassLoader.getSystemResourceAsStream("fabric.mod.json"), StandardCharsets.UTF_8)) {
            return new JsonParser().parse(reader).getAsJsonObject();
        }
    }

    /** Creates each client entrypoint and calls onInitializeClient, as the loader does before the game starts. */
    public static void load() throws Exception {
        for (JsonElement entrypoint : modJson().getAsJsonObject("entrypoints").getAsJsonArray("client")) {
            ((ClientModInitializer) Class.forName(entrypoint.getAsString()).getConstructor().newInstance()).onInitializeClient();
            System.out.println("[loader] initialised " + entrypoint.getAsString());
        }
    }

    /** Loads the mod, fires CLIENT_STARTED and a few ticks; fails on any mixin error. */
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
