/*
 * Checks that the mod's hooks pass game calls on to TalreZo.nexum and obey its answers. Before
 * each test, a dynamic proxy replaces nexum. The proxy records every call as its method name
 * followed by its arguments, and returns whatever the answers map holds for that name. The mod is
 * loaded once for the whole class, so all tests share one mod instance and the listeners it
 * registered. A test that wants something dropped or replaced sets an answer, drives a game
 * method, and then compares what the game recorded or returned.
 */
package io.github.talrezo;

import static org.junit.jupiter.api.Assertions.*;

import com.mamiyaotaru.voxelmap.WaypointManager;
import com.mamiyaotaru.voxelmap.util.*;

import host.Loader;

import io.github.talrezo.common.INexum;
import io.github.talrezo.common.mixins.VoxelMapWaypointManagerAccessor;
import io.github.talrezo.fabric.TalreZo;

import java.io.*;
import java.lang.reflect.Proxy;
import java.util.*;
import java.util.function.Function;
import java.util.stream.Stream;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.*;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.*;

import org.joml.Matrix4f;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;
import org.spongepowered.asm.mixin.injection.invoke.arg.Args;

class NexumTest {
    /**
     * Each entry is a method name followed by its arguments, in call order. A method with no
     * parameters is recorded as its name alone.
     */
    final List<List<Object>> calls = new ArrayList<>();
    /**
     * Keyed by method name only. A name with no entry answers null, which the proxy turns into
     * false for boolean hooks.
     */
    final Map<String, Function<Object[], Object>> answers = new HashMap<>();
    /**
     * These are two separate instances of one class with no equals of its own. Answers compare
     * them with ==, so one can be dropped while the other passes.
     */
    final class_2596<?> packet = new class_2678(), otherPacket = new class_2678();
    /**
     * The tab list answer matches this exact instance by identity. An equal entry built elsewhere
     * would get the game's name.
     */
    final class_640 steve = new class_640(new class_5250("Steve"));
    /**
     * JUnit gives each test a fresh directory, so a screenshot.png check never sees a file written
     * by another test.
     */
    @TempDir
    File gameDirectory;

    @BeforeAll
    static void loadMod() throws Exception {
        Loader.load();
    }

    @BeforeEach
    void setNexum() {
        // The proxy is rebuilt before every test, since one test sets nexum to null and others
        // leave answers behind.
        TalreZo.nexum = (INexum) Proxy.newProxyInstance(INexum.class.getClassLoader(), new Class<?>[] {INexum.class}, (proxy, method, args) -> {
            // The proxy receives null args for a method with no parameters, hence the empty
            // stream. The resulting list equals one built by call(...) under List equality.
            calls.add(Stream.concat(Stream.of(method.getName()), args == null ? Stream.empty() : Arrays.stream(args)).toList());
            Object answer = answers.getOrDefault(method.getName(), a -> null).apply(args);
            // A handler may not return null for a primitive boolean method, because unboxing it
            // would throw. Null therefore becomes false, which means "do not drop".
            return answer == null && method.getReturnType() == boolean.class ? false : answer;
        });
    }

    static List<Object> call(Object... parts) {
        return Arrays.asList(parts);
    }

    static String displayName(String player) {
        // Reads the name through the hooked display name method. Without a nexum name plate,
        // "Steve" comes out as "<Steve>".
        return new class_1657(player).method_5476().getString();
    }

    @Test
    void startRegistersTheKeyAndTicksOnceTheClientHasStarted() {
        assertTrue(KeyBindingHelper.KEY_BINDINGS.contains(TalreZo.openGuiKey));
        assertEquals("key.nexum.openGui", TalreZo.openGuiKey.toString());
        // A tick that arrives before CLIENT_STARTED must not reach nexum, so calls is still empty
        // afterwards.
        ClientTickEvents.START_CLIENT_TICK.invoker().onStartTick(null);
        assertEquals(List.of(), calls);
        ClientLifecycleEvents.CLIENT_STARTED.invoker().onClientStarted(null);
        ClientTickEvents.START_CLIENT_TICK.invoker().onStartTick(null);
        assertEquals(List.of(call("handleTick")), calls);
        TalreZo mod = TalreZo.getMod();
        assertThrows(IllegalStateException.class, TalreZo::new);
        assertSame(mod, TalreZo.getMod());
    }

    @Test
    void outgoingPacketThatNexumDropsIsNotSent() {
        // Only the identical packet instance gets true, so packet is dropped and otherPacket is
        // sent.
        answers.put("handlePacketSending", args -> args[0] == packet);
        class_2535 connection = new class_2535();
        connection.method_52906(packet, null, true);
        connection.method_52906(otherPacket, null, true);
        assertEquals(List.of(otherPacket), connection.sent);
    }

    @Test
    void incomingPacketThatNexumDropsNeverReachesTheListener() {
        answers.put("handlePacketReceiving", args -> args[0] == packet);
        List<class_2596<?>> received = new ArrayList<>();
        // The static receive path hands the packet straight to the listener unless nexum drops it
        // first.
        class_2535.method_10759(packet, received::add);
        class_2535.method_10759(otherPacket, received::add);
        assertEquals(List.of(otherPacket), received);
    }

    @Test
    void disconnectHandsOnTheReasonAndTheConnection() {
        class_2535 connection = new class_2535();
        class_2561 reason = new class_5250("Kicked");
        connection.method_60924(new class_9812(reason));
        assertEquals(List.of(call("handleDisconnectedFromServer", reason, connection)), calls);
    }

    @Test
    void keyInputHandsOnKeyScancodeActionAndWindow() {
        // The game passes the window, the action and then the key input (65, 30). Nexum receives
        // them reordered as key 65, scancode 30, action 1, window 7.
        new class_309().method_1466(7L, 1, new class_11908(65, 30));
        assertEquals(List.of(call("handleKeyInput", 65, 30, 1, 7L)), calls);
    }

    @Test
    void mouseButtonHandsOnWindowButtonActionAndModifiers() {
        // The game passes window 7, then input (button 0, mods 2), then action 1. Nexum receives
        // window, button, action, mods, which gives 7, 0, 1, 2.
        new class_312().method_1601(7L, new class_11910(0, 2), 1);
        assertEquals(List.of(call("handleMouseButtonInput", 7L, 0, 1, 2)), calls);
    }

    @Test
    void namePlateFromNexumReplacesThePlayersDisplayName() {
        // A null answer for Alex keeps the game's own "<Alex>".
        answers.put("getNamePlateForAccount", args -> args[0].equals("Steve") ? new class_5250("[VIP] Steve") : null);
        assertEquals("[VIP] Steve", displayName("Steve"));
        assertEquals("<Alex>", displayName("Alex"));
    }

    @Test
    void tabListNameFromNexumReplacesTheGamesName() {
        answers.put("getTabListName", args -> args[0] == steve ? new class_5250("[VIP] Steve") : null);
        assertEquals("[VIP] Steve", new class_355().method_1918(steve).getString());
        assertEquals("Alex", new class_355().method_1918(new class_640(new class_5250("Alex"))).getString());
    }

    @Test
    void renderedScreenIsHandedOn() {
        class_332 context = new class_332();
        class_437 screen = new class_437();
        screen.method_25394(context, 10, 20, 0.5f);
        // A frame count of one shows the screen's own rendering still ran alongside the hook.
        assertEquals(1, screen.frames);
        assertEquals(List.of(call("handleRenderingScreen", context, 10, 20, 0.5f, screen)), calls);
    }

    @Test
    void renderedWorldHandsOnThePositionMatrixAlone() {
        // The translation sets this matrix apart from the two identity matrices beside it.
        // Matrix4f equality compares values, so only the position matrix can match.
        Matrix4f position = new Matrix4f().translation(1, 2, 3);
        new class_761().method_22710(null, null, true, null, position, new Matrix4f(), new Matrix4f(), null, null, true);
        assertEquals(List.of(call("renderOverlay", position)), calls);
    }

    @Test
    void screenshotThatNexumDropsIsNeitherWrittenNorAnnounced() {
        List<class_2561> messages = new ArrayList<>();
        answers.put("handleGrabScreenshot", args -> true);
        // With true, nothing is written and no message is sent. After answers.clear(), null
        // becomes false and the game proceeds.
        class_318.method_1659(gameDirectory, new class_276(), messages::add);
        assertFalse(new File(gameDirectory, "screenshot.png").exists());
        answers.clear();
        class_318.method_1659(gameDirectory, new class_276(), messages::add);
        assertTrue(new File(gameDirectory, "screenshot.png").exists());
        // Only one message in total across both calls, so the dropped call announced nothing.
        assertEquals(1, messages.size());
    }

    @Test
    void stackCountArgumentsChangedByNexumAreDrawn() {
        answers.put("onDrawStackCount", args -> {
            ((Args) args[0]).set(4, "99");
            return null;
        });
        class_332 context = new class_332();
        context.method_51432(new class_327(), new class_1799(), 5, 6, "64");
        assertEquals(List.of("99 at 5,6"), context.drawn);
    }

    @Test
    void voxelMapGetsExtraWaypointsFirstAndDimensionChanges() {
        WaypointManager manager = new WaypointManager();
        Waypoint home = new Waypoint("home"), extra = new Waypoint("extra");
        manager.wayPts.add(home);
        // With no answer, nexum returns null and the manager's own list comes back unchanged.
        assertEquals(List.of(home), manager.getWaypoints());
        answers.put("getExtraVoxelMapWaypoints", args -> new ArrayList<>(List.of(extra)));
        // The extra waypoint comes before the manager's own waypoints.
        assertEquals(List.of(extra, home), manager.getWaypoints());
        DimensionContainer nether = new DimensionContainer("the_nether");
        manager.enteredDimension(nether);
        // Only the last call is checked, because the earlier getWaypoints calls also recorded
        // getExtraVoxelMapWaypoints.
        assertEquals(call("handleVoxelMapEnteredDimension", nether), calls.get(calls.size() - 1));
        assertNotNull(((VoxelMapWaypointManagerAccessor) manager).getWaypointContainer());
    }

    @Test
    void entityRenderingIsHandedOn() {
        class_1297 entity = new class_1297();
        class_4587 stack = new class_4587();
        // The int arguments 1, 2 and 3 widen to double. They are therefore recorded as Double 1.0
        // and so on, and an expected Integer 1 would not be equal.
        TalreZo.getMod().handleRenderEntity(entity, 1, 2, 3, 0.5f, stack, null, 15);
        TalreZo.getMod().handleRenderHitbox(entity, null);
        assertEquals(List.of(call("handleRenderEntity", entity, 1.0, 2.0, 3.0, 0.5f, stack, null, 15), call("handleRenderHitbox", entity, null)), calls);
    }

    @Test
    void withoutNexumEveryHookLeavesTheGamesBehaviour() {
        // With no nexum at all, every hook below must fall back to the game's own result.
        TalreZo.nexum = null;
        class_2535 connection = new class_2535();
        connection.method_52906(packet, null, true);
        assertEquals(List.of(packet), connection.sent);
        List<class_2596<?>> received = new ArrayList<>();
        class_2535.method_10759(packet, received::add);
        assertEquals(List.of(packet), received);
        assertEquals("<Steve>", displayName("Steve"));
        assertEquals("Steve", new class_355().method_1918(steve).getString());
        class_318.method_1659(gameDirectory, new class_276(), message -> { });
        assertTrue(new File(gameDirectory, "screenshot.png").exists());
        class_332 context = new class_332();
        context.method_51432(new class_327(), new class_1799(), 5, 6, "64");
        assertEquals(List.of("64 at 5,6"), context.drawn);
    }

    @Test
    void nexumErrorIsPrintedAndTheGameGoesOn() {
        for (String hook : List.of("handlePacketSending", "getNamePlateForAccount", "handleGrabScreenshot"))
            answers.put(hook, args -> { throw new IllegalStateException("nexum failed"); });
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        PrintStream err = System.err;
        // Autoflush makes each printed error land in the buffer immediately.
        System.setErr(new PrintStream(printed, true));
        try {
            class_2535 connection = new class_2535();
            connection.method_52906(packet, null, true);
            assertEquals(List.of(packet), connection.sent);
            assertEquals("<Steve>", displayName("Steve"));
            class_318.method_1659(gameDirectory, new class_276(), message -> { });
            assertTrue(new File(gameDirectory, "screenshot.png").exists());
        } finally {
            // Restored in finally, so a failed assertion does not leave later tests printing into
            // the buffer.
            System.setErr(err);
        }
        // Three occurrences of the message split the text into four pieces, so one is subtracted
        // to get the count of 3.
        assertEquals(3, printed.toString().split("nexum failed").length - 1);
    }
}
