package net.minecraft;

/** Stand-in for the game (Minecraft 1.20.4): AbstractBlock and its AbstractBlockState. */
public abstract class class_4970 {
    public abstract static class class_4971 {
        private final class_2248 block;
        private final boolean powered;

        protected class_4971(class_2248 block, boolean powered) { this.block = block; this.powered = powered; }

        public class_2248 method_26204() { return block; }
        /**
         * Only one block counts as air here, while the game also counts cave air and void air.
         */
        public boolean method_26215() { return block == class_2246.field_10124; }
        public boolean isPowered() { return powered; }
        @Override public String toString() { return block + (powered ? "[powered=true]" : ""); }
    }
}
