/*
 * Connects the game client to an INexum implementation held in a static field. The constructor
 * records the single instance that getMod returns. onInitializeClient registers the GUI key
 * binding at once and defers the per-tick listener until the client has started. Nearly all other
 * methods are hooks that test nexum, return early with nothing, null or false while it is null,
 * and otherwise pass their arguments through unchanged. handleMixinError alone does not depend on
 * nexum.
 */
package io.github.talrezo.fabric;

import com.mamiyaotaru.voxelmap.util.DimensionContainer;
import com.mamiyaotaru.voxelmap.util.Waypoint;

import io.github.talrezo.common.INexum;

import java.io.File;
import java.util.ArrayList;
import java.util.function.Consumer;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientLifecycleEvents;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_1297;
import net.minecraft.class_2535;
import net.minecraft.class_2561;
import net.minecraft.class_2596;
import net.minecraft.class_2678;
import net.minecraft.class_276;
import net.minecraft.class_304;
import net.minecraft.class_332;
import net.minecraft.class_3675;
import net.minecraft.class_437;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_640;

import org.java_websocket.exceptions.InvalidStateException;
import org.jetbrains.annotations.Nullable;
import org.joml.Matrix4f;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.spongepowered.asm.mixin.injection.invoke.arg.Args;

/**
 * Fabric client entrypoint. Every hook below forwards to nexum once it is set; until then it does
 * nothing and returns null or false, but a join-game packet that arrives first throws.
 */
public class TalreZo implements ClientModInitializer {
    /**
     * Public so that other classes can log under this class's name.
     */
    public static final Logger LOG = LoggerFactory.getLogger(TalreZo.class);
    public static final String VERSION = "1.5.7-mc1.21.11+SNAPSHOT";

    /**
     * Built when the class loads and registered with Fabric in onInitializeClient; the key code
     * and category are passed as given.
     */
    public static final class_304 openGuiKey = new class_304("key.nexum.openGui", class_3675.class_307.field_1668, 44, class_304.class_11900.field_62556);

    /**
     * Not assigned anywhere in this class, so every nexum-dependent hook stays inert until the
     * field is set.
     */
    @Nullable
    public static INexum nexum;
    /**
     * The binding must be registered here, during initialization, while the tick listener waits
     * for CLIENT_STARTED so that ticks are only handled once the client is running.
     */
    @Override
    public void onInitializeClient() {
        if (INSTANCE != null) new InvalidStateException("Not initialized");
        KeyBindingHelper.registerKeyBinding(openGuiKey);
        ClientLifecycleEvents.CLIENT_STARTED.register(client -> init());
    }

    /**
     * Runs once per CLIENT_STARTED event; from then on handleTick is called at the start of every
     * client tick.
     */
    private void init() {
        // setup fabric event listeners
        ClientTickEvents.START_CLIENT_TICK.register(client -> handleTick());
    }

    /**
     * Null until the constructor runs, so getMod returns null if it is called before the
     * entrypoint has been created.
     */
    private static TalreZo INSTANCE;
    public static TalreZo getMod() {
        return INSTANCE;
    }
    public TalreZo() {
        // A second construction throws, which keeps INSTANCE and getMod pointing at the first
        // object.
        if (INSTANCE != null) throw new IllegalStateException("Constructor called twice");
        INSTANCE = this;
    }

    // Fabric API listener methods begin here

    public void handleDisconnectedFromServer(class_2561 disconnectReason, class_2535 conn) {
        if (nexum == null) return;
        nexum.handleDisconnectedFromServer(disconnectReason, conn);
    }

    public void handleTick() {
        if (nexum == null) return;
        nexum.handleTick();
    }

    public void renderOverlay(Matrix4f matrix4f) {
        if (nexum == null) return;
        nexum.renderOverlay(matrix4f);
    }

    /**
     * Callers must accept null here, which is what they get whenever nexum is unset.
     */
    public class_2561 getNamePlateForAccount(String accountId) {
        if (nexum == null) return null;
        return nexum.getNamePlateForAccount(accountId);
    }

    /**
     * The meaning of a true result is decided by nexum; without it, false is reported for every
     * packet.
     */
    public boolean handlePacketSending(class_2596<?> packet) {
        if (nexum == null) return false;
        return nexum.handlePacketSending(packet);
    }

    /**
     * As with sending, false is returned while nexum is null, but a join-game packet throws.
     */
    public boolean handlePacketReceiving(class_2596<?> packet) {
        if (nexum == null) {
            // Only packets of type class_2678 fail loudly; any other packet received before nexum
            // is set yields false.
            if (packet instanceof class_2678) {
                throw new InvalidStateException("Not initialized");
            }
            return false;
        }
        return nexum.handlePacketReceiving(packet);
    }

    public class_2561 getTabListName(class_640 entry) {
        if (nexum == null) return null;
        return nexum.getTabListName(entry);
    }

    public boolean handleGrabScreenshot(File gameDirectory, class_276 framebuffer, Consumer<class_2561> messageReceiver) {
        if (nexum == null) return false;
        return nexum.handleGrabScreenshot(gameDirectory, framebuffer, messageReceiver);
    }

    public void handleRenderingScreen(class_332 drawContext, int mouseX, int mouseY, float deltaTicks, class_437 screen) {
        if (nexum == null) return;
        nexum.handleRenderingScreen(drawContext, mouseX, mouseY, deltaTicks, screen);
    }

    public void handleKeyInput(int key, int scancode, int action, long window) {
        if (nexum == null) return;
        nexum.handleKeyInput(key, scancode, action, window);
    }

    public void handleMouseButtonInput(final long window, final int button, final int action, final int mods) {
        if (nexum == null) return;
        nexum.handleMouseButtonInput(window, button, action, mods);
    }

    /**
     * Returns null rather than an empty list while nexum is unset, so callers must check for it.
     */
    public ArrayList<Waypoint> getExtraVoxelMapWaypoints() {
        if (nexum == null) return null;
        return nexum.getExtraVoxelMapWaypoints();
    }

    public void handleVoxelMapEnteredDimension(DimensionContainer dimension) {
        if (nexum == null) return;
        nexum.handleVoxelMapEnteredDimension(dimension);
    }

    public void handleMixinError(Throwable error) {
        // Prints the trace directly, so errors are reported even before nexum exists.
        error.printStackTrace();
    }

    /**
     * Forwards the arguments of the stack count drawing call so they can be modified.
     *
     * @param data the mixin arguments of the intercepted call
     */
    public void onDrawStackCount(Args data) {
        if (nexum == null) return;
        nexum.onDrawStackCount(data);
    }

    /**
     * Every argument, including the pose stack and buffer source, is forwarded as received without
     * any copying.
     */
    public void handleRenderEntity(final class_1297 entity, final double x, final double y, final double z, final float partialTicks, final class_4587 stackDoNotSave, final class_4597 bufferSource, final int packedLight) {
        if (nexum == null) return;
        nexum.handleRenderEntity(entity, x, y, z, partialTicks, stackDoNotSave, bufferSource, packedLight);
    }

    public void handleRenderHitbox(final class_1297 entity, final Args data) {
        if (nexum == null) return;
        // The same Args object from the intercepted call is handed over, so any values nexum sets
        // on it are the ones the call then uses.
        nexum.handleRenderHitbox(entity, data);
    }

    // Fabric API listener methods end here
}
