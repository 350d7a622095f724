// Stand-in for Minecraft's TamableAnimal: a mob that can be tamed as a pet.
package net.minecraft.world.entity;

public class TamableAnimal extends Mob {
    public boolean tame;

    public boolean isTame() {
        return tame;
    }
}
