/*
 * An item that stores a block position in its stack NBT as boundX/boundY/boundZ and acts on it
 * later. A sneaking use on a block saves the clicked position through saveBoundPos. A use that
 * hits no block reads the position back with getBoundPos and, on the client, passes it to
 * ClientTriggerPacket.send. The tooltip shows either the saved position or two usage hints.
 * getBoundPos is public because the packet handler compares the requested position with the stack
 * the player holds.
 */
package com.example.tnttracker.item;

import com.example.tnttracker.network.ClientTriggerPacket;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_239;
import net.minecraft.class_2487;
import net.minecraft.class_2561;

import org.jetbrains.annotations.Nullable;

public class RemoteTriggerItem extends class_1792 {

    public RemoteTriggerItem(class_1792.class_1793 settings) {
        super(settings);
    }

    /** SHIFT + right-clicking a block sets the bound position (stored on both sides; the server's copy is kept). */
    @Override
    public class_1269 method_7884(class_1838 context) {
        class_1657 player = context.method_8036();
        // With no player there is nothing to check or message, so the click passes on.
        if (player == null) return class_1269.field_5811;
        // Clicks made without sneaking pass on, which leaves ordinary block use unchanged.
        if (!player.method_5715()) return class_1269.field_5811;

        class_1937 world = context.method_8045();
        class_1799 stack = context.method_8041();
        class_2338 pos = context.method_8037();

        // Saved before the side check so the server's stack also gets the position, because the
        // trigger handler validates against the server copy.
        saveBoundPos(stack, pos);
        // Only the side where field_9236 is set goes on to show the status message; the other side
        // returns right after saving.
        if (!world.field_9236) {
            return class_1269.field_5812;
        }

        player.method_7353(
                class_2561.method_43469("tnttracker.item.remote_trigger.bound", pos.method_23854())
                        .method_27692(class_124.field_1060),
                true
        );
        return class_1269.field_5812;
    }

    /** Right-clicking in the air asks the server to trigger the bound block. */
    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 player, class_1268 hand) {
        class_1799 stack = player.method_5998(hand);
        // Casts a 5-block look ray. If it hits a block, the use passes so that method_7884 handles
        // the click instead.
        class_239 hit = player.method_5745(5.0, 0.0f, false);

        if (hit.method_17783() == class_239.class_240.field_1332) {
            return class_1271.method_22430(stack);
        }

        // The server does nothing further here; the client sends the packet and the server handles
        // the trigger when the packet arrives.
        if (!world.field_9236) {
            return class_1271.method_22427(stack);
        }

        class_2338 boundPos = getBoundPos(stack);
        if (boundPos == null) {
            player.method_7353(
                    class_2561.method_43471("tnttracker.item.remote_trigger.no_bound")
                            .method_27692(class_124.field_1061),
                    true
            );
            // With no binding the use fails, after the hint above has been shown.
            return class_1271.method_22431(stack);
        }

        // Send the bound position to the server, which handles the trigger.
        ClientTriggerPacket.send(boundPos);
        // The confirmation appears as soon as the packet is sent, not when the server acts; the
        // server may still ignore the request.
        player.method_7353(
                class_2561.method_43469("tnttracker.item.remote_trigger.triggered", boundPos.method_23854())
                        .method_27692(class_124.field_1060),
                true
        );

        return class_1271.method_22427(stack);
    }

    @Override
    public void method_7851(class_1799 stack, @Nullable class_1937 world, List<class_2561> tooltip, class_1836 tooltipContext) {
        // A bound stack shows only its position; an unbound stack shows both hints, for binding
        // and for triggering.
        class_2338 bound = getBoundPos(stack);
        if (bound != null) {
            tooltip.add(
                    class_2561.method_43469("tnttracker.item.remote_trigger.bound_tooltip", bound.method_23854())
                            .method_27692(class_124.field_1080)
            );
        } else {
            tooltip.add(
                    class_2561.method_43471("tnttracker.item.remote_trigger.tooltip_bind")
                            .method_27692(class_124.field_1080)
            );
            tooltip.add(
                    class_2561.method_43471("tnttracker.item.remote_trigger.tooltip_trigger")
                            .method_27692(class_124.field_1080)
            );
        }
    }

    private static void saveBoundPos(class_1799 stack, class_2338 pos) {
        // Writing the three keys again overwrites any earlier binding, and int values keep the
        // exact block coordinates.
        class_2487 nbt = stack.method_7948();
        nbt.method_10569("boundX", pos.method_10263());
        nbt.method_10569("boundY", pos.method_10264());
        nbt.method_10569("boundZ", pos.method_10260());
        stack.method_7980(nbt);
    }

    @Nullable
    public static class_2338 getBoundPos(class_1799 stack) {
        if (stack.method_7960() || !stack.method_7985()) return null;
        class_2487 nbt = stack.method_7969();
        // Only boundX is checked, because saveBoundPos always writes all three keys together.
        if (nbt == null || !nbt.method_10545("boundX")) return null;
        return new class_2338(
                nbt.method_10550("boundX"),
                nbt.method_10550("boundY"),
                nbt.method_10550("boundZ")
        );
    }
}
