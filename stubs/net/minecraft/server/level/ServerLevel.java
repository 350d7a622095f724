// Stand-in for Minecraft's ServerLevel: the entities of one level.
package net.minecraft.server.level;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.world.entity.Entity;

public class ServerLevel {
    public final Set<Entity> entities = new LinkedHashSet<>();

    public Iterable<Entity> getAllEntities() {
        return List.copyOf(entities);
    }
}
