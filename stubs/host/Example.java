// Stand-in for the code that uses this mod: it hands TalreZo a printing INexum, starts the client
// through the loader stand-in and drives each hooked game method once, printing what the game does.
package host;

import com.mamiyaotaru.voxelmap.WaypointManager;
import com.mamiyaotaru.voxelmap.util.*;

import io.github.talrezo.common.INexum;
import io.github.talrezo.fabric.TalreZo;

import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.Arrays;

import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.*;

import org.joml.Matrix4f;
import org.spongepowered.asm.mixin.injection.invoke.arg.Args;

public final class Example {
    record Packet(String name) implements class_2596<class_2547> {
    }

    public static void main(String[] arguments) throws Exception {
        TalreZo.nexum = (INexum) Proxy.newProxyInstance(INexum.class.getClassLoader(), new Class<?>[] {INexum.class}, (proxy, method, args) -> {
            System.out.println("  nexum." + method.getName() + (args == null ? "" : Arrays.toString(args[0] instanceof Args a ? new Object[] {a.get(4)} : args)));
            if (method.getName().equals("handlePacketSending")) return args[0].equals(new Packet("telemetry"));
            if (method.getName().equals("getNamePlateForAccount") && args[0].equals("Steve")) return new class_5250("[Nexum] Steve");
            return method.getReturnType() == boolean.class ? false : null;
        });
        Loader.start();
        System.out.println("key bindings: " + KeyBindingHelper.KEY_BINDINGS);
        class_2535 connection = new class_2535();
        connection.method_52906(new Packet("telemetry"), null, true);
        connection.method_52906(new Packet("chat"), null, true);
        System.out.println("sent: " + connection.sent);
        class_2535.method_10759(new Packet("chunk"), packet -> System.out.println("listener got " + packet));
        connection.method_60924(new class_9812(new class_5250("Kicked")));
        new class_309().method_1466(7L, 1, new class_11908(65, 30));
        new class_312().method_1601(7L, new class_11910(0, 2), 1);
        System.out.println("Steve shows as " + new class_1657("Steve").method_5476().getString());
        System.out.println("tab list: " + new class_355().method_1918(new class_640(new class_5250("Alex"))).getString());
        class_332 context = new class_332();
        new class_437().method_25394(context, 10, 20, 0.5f);
        new class_761().method_22710(null, null, true, null, new Matrix4f().translation(1, 2, 3), null, null, null, null, true);
        class_318.method_1659(Files.createTempDirectory("nexum").toFile(), new class_276(), text -> System.out.println(text.getString()));
        context.method_51432(new class_327(), new class_1799(), 5, 6, "64");
        System.out.println("drawn: " + context.drawn);
        WaypointManager waypoints = new WaypointManager();
        waypoints.wayPts.add(new Waypoint("home"));
        System.out.println("waypoints: " + waypoints.getWaypoints());
        waypoints.enteredDimension(new DimensionContainer("the_nether"));
        new class_898();
        Loader.checkMixins();
        System.out.println(MixinHost.APPLIED.size() + " mixins applied: " + MixinHost.APPLIED);
    }
}
