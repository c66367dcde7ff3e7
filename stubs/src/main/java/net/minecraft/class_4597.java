package net.minecraft;

/** Stand-in for the game (Minecraft 1.20.4): VertexConsumerProvider and its Immediate. */
public interface class_4597 {
    class class_4598 implements class_4597 {
        /** Text is recorded as it is drawn, so there is nothing left to flush. */
        public void method_22993() {}
    }
}
