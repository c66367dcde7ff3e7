package com.example.tnttracker.network;

import com.example.tnttracker.ServerTaskScheduler;
import com.example.tnttracker.item.RemoteTriggerItem;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1268;
import net.minecraft.class_1299;
import net.minecraft.class_1667;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2540;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3965;

public class ClientTriggerPacket {

    public static final class_2960 ID = new class_2960("tnttracker", "remote_trigger");

    /** Registers the server-side handler. */
    public static void register() {
        ServerPlayNetworking.registerGlobalReceiver(ID, (server, player, handler, buf, responseSender) -> {
            class_2338 pos = buf.method_10811();

            // World access happens on the main server thread, not in the packet-dispatch thread.
            server.execute(() -> {
                class_1937 world = player.method_37908();
                // Only a loaded block that a remote in the player's hand is bound to is triggered.
                if (!world.method_22340(pos) || !holdsRemoteBoundTo(player, pos)) return;
                class_2680 state = world.method_8320(pos);

                if (state.method_26204() != class_2246.field_10348 && state.method_26204() != class_2246.field_10589) {
                    // Interact with the block as if the player had clicked its top face.
                    class_3965 fake = new class_3965(
                            class_243.method_24953(pos),
                            class_2350.field_11036,
                            pos,
                            false
                    );
                    player.field_13974.method_14262(
                            player,
                            world,
                            player.method_5998(player.method_6058()),
                            player.method_6058(),
                            fake
                    );
                    return;
                }

                // Spawn an invisible, invulnerable arrow on the block and remove it after one tick.
                class_1667 arrow = new class_1667(class_1299.field_6122, world);
                arrow.method_5814(
                        pos.method_10263() + 0.5,
                        pos.method_10264() + 0.1,
                        pos.method_10260() + 0.5
                );

                arrow.method_5875(true);
                arrow.method_5648(true);
                arrow.method_5684(true);

                world.method_8649(arrow);
                ServerTaskScheduler.schedule(world, 1, arrow::method_31472);
            });
        });
    }

    private static boolean holdsRemoteBoundTo(class_3222 player, class_2338 pos) {
        for (class_1268 hand : class_1268.values()) {
            class_1799 stack = player.method_5998(hand);
            if (stack.method_7909() instanceof RemoteTriggerItem && pos.equals(RemoteTriggerItem.getBoundPos(stack))) return true;
        }
        return false;
    }

    /** Sends the bound position to the server (called client-side from RemoteTriggerItem). */
    public static void send(class_2338 pos) {
        class_2540 buf = PacketByteBufs.create();
        buf.method_10807(pos);
        ClientPlayNetworking.send(ID, buf);
    }
}
