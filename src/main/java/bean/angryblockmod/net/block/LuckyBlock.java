/*
 * Defines a block that, when the overridden method_9565 runs and method_8608 on the world is
 * false, logs a roll from 0 to 99 and drops items chosen by that roll. The roll picks one of four
 * spawn helpers. Each helper draws a template from COMMON_DROPS or RARE_DROPS, sets a random
 * amount on the stack and hands it to spawnItem, which launches it from the block centre. Two
 * further independent rolls on the same world random may spawn an entity from MOB_SPAWNS and apply
 * one of six effects to a nearby player. Nothing is stored per block, and every outcome comes from
 * world.field_9229.
 */
package bean.angryblockmod.net.block;

import bean.angryblockmod.net.AngryBlockMod;

import java.util.List;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_3218;
import net.minecraft.class_3620;
import net.minecraft.class_4970;
import net.minecraft.class_5819;

public class LuckyBlock extends class_2248 {
    /**
     * Seven templates shared by the uncommon and common tiers. A helper picks one by uniform index
     * and works on the result of method_7972, never calling method_7939 on the list entry itself.
     */
    private static final List<class_1799> COMMON_DROPS = List.of(
            new class_1799(class_1802.field_8477, 1),
            new class_1799(class_1802.field_8687, 1),
            new class_1799(class_1802.field_8695, 2),
            new class_1799(class_1802.field_8620, 3),
            new class_1799(class_1802.field_8725, 16),
            new class_1799(class_1802.field_8759, 8),
            new class_1799(class_1802.field_8713, 16)
    );
    
    /**
     * Ten templates shared by the ultra rare and rare tiers, which differ only in the amount range
     * and the log line.
     */
    private static final List<class_1799> RARE_DROPS = List.of(
            new class_1799(class_1802.field_22020, 1),
            new class_1799(class_1802.field_8634, 3),
            new class_1799(class_1802.field_8894, 3),
            new class_1799(class_1802.field_8070, 2),
            new class_1799(class_1802.field_8815, 2),
            new class_1799(class_1802.field_8288, 1),
            new class_1799(class_1802.field_8367, 1),
            new class_1799(class_1802.field_8137, 1),
            new class_1799(class_1802.field_8833, 1),
            new class_1799(class_1802.field_8840, 1)
    );
    
    /**
     * Twelve entity types, so spawnHostileMob picks each with odds of 1 in 12.
     */
    private static final List<class_1299<?>> MOB_SPAWNS = List.of(
            class_1299.field_6046, class_1299.field_6051, class_1299.field_6137,
            class_1299.field_6079, class_1299.field_6091, class_1299.field_6145,
            class_1299.field_6099, class_1299.field_6107, class_1299.field_6076,
            class_1299.field_21973, class_1299.field_22281, class_1299.field_23696
    );

    /**
     * The method_9631 lambda ignores its state argument and returns 8 for every state.
     */
    public LuckyBlock() {
        super(class_4970.class_2251.method_9637()
                .method_31710(class_3620.field_15994)
                .method_9632(2.0f)
                .method_29292()
                .method_9631(state -> 8)
        );
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        // No additional properties
    }

    /**
     * Calls super first so the inherited handling runs before the extra drops. The three rolls
     * below each draw separately from world.field_9229, so the tier, mob and effect outcomes are
     * independent of one another.
     */
    @Override
    public void method_9565(class_2680 state, class_3218 world, class_2338 pos, class_1799 tool, boolean dropExperience) {
        super.method_9565(state, world, pos, tool, dropExperience);
        
        if (!world.method_8608()) {
            class_5819 random = world.field_9229;
            // Tier bands over 0 to 99 are 0-4 ultra rare (5%), 5-19 rare (15%), 20-49 uncommon
            // (30%) and 50-99 common (50%). For example, a roll of 17 fails roll < 5, passes roll
            // < 20 and gives a rare drop.
            int roll = random.method_43048(100);
            
            AngryBlockMod.LOGGER.info("Lucky block broken! Roll: {}", roll);
            
            // Determine drop tier
            if (roll < 5) {
                // Ultra rare drop
                spawnUltraRare(world, pos, random);
            } else if (roll < 20) {
                // Rare drop
                spawnRare(world, pos, random);
            } else if (roll < 50) {
                // Uncommon drop
                spawnUncommon(world, pos, random);
            } else {
                // Common drop
                spawnCommon(world, pos, random);
            }
            
            // 10% chance to spawn hostile mob
            if (random.method_43048(100) < 10) {
                spawnHostileMob(world, pos, random);
            }
            
            // 30% chance to apply random effect to nearby player
            if (random.method_43048(100) < 30) {
                applyRandomEffect(world, pos, random);
            }
        }
    }
    
    private void spawnUltraRare(class_3218 world, class_2338 pos, class_5819 random) {
        AngryBlockMod.LOGGER.info("Ultra Rare drop from lucky block!");
        class_1799 stack = RARE_DROPS.get(random.method_43048(RARE_DROPS.size())).method_7972();
        // Ultra rare amount is method_43048(3) + 1, so 1 to 3; a draw of 2 yields 3.
        stack.method_7939(random.method_43048(3) + 1);
        spawnItem(world, pos, stack);
    }
    
    private void spawnRare(class_3218 world, class_2338 pos, class_5819 random) {
        AngryBlockMod.LOGGER.info("Rare drop from lucky block!");
        class_1799 stack = RARE_DROPS.get(random.method_43048(RARE_DROPS.size())).method_7972();
        // Uses the same list as ultra rare but a smaller range, 1 to 2.
        stack.method_7939(random.method_43048(2) + 1);
        spawnItem(world, pos, stack);
    }
    
    private void spawnUncommon(class_3218 world, class_2338 pos, class_5819 random) {
        AngryBlockMod.LOGGER.info("Uncommon drop from lucky block!");
        class_1799 stack = COMMON_DROPS.get(random.method_43048(COMMON_DROPS.size())).method_7972();
        // Uncommon amount is 4 to 11, because method_43048(8) gives 0 to 7 and 4 is added.
        stack.method_7939(random.method_43048(8) + 4);
        spawnItem(world, pos, stack);
    }
    
    private void spawnCommon(class_3218 world, class_2338 pos, class_5819 random) {
        AngryBlockMod.LOGGER.info("Common drop from lucky block!");
        class_1799 stack = COMMON_DROPS.get(random.method_43048(COMMON_DROPS.size())).method_7972();
        // Common amount is 8 to 23, so this tier passes larger amounts than uncommon, although
        // both draw from COMMON_DROPS.
        stack.method_7939(random.method_43048(16) + 8);
        spawnItem(world, pos, stack);
    }
    
    private void spawnHostileMob(class_3218 world, class_2338 pos, class_5819 random) {
        AngryBlockMod.LOGGER.info("Spawning hostile mob from lucky block!");
        class_1299<?> mobType = MOB_SPAWNS.get(random.method_43048(MOB_SPAWNS.size()));
        // method_5883 may return null, in which case nothing is placed and only the log line above
        // has run.
        class_1297 entity = mobType.method_5883(world, null);
        if (entity != null) {
            // Centres the entity on the block's x and z, one block above its base y; pos (10, 64,
            // -3) gives (10.5, 65.0, -2.5).
            entity.method_5814(pos.method_10263() + 0.5, pos.method_10264() + 1.0, pos.method_10260() + 0.5);
            world.method_8649(entity);
        }
    }
    
    private void applyRandomEffect(class_3218 world, class_2338 pos, class_5819 random) {
        AngryBlockMod.LOGGER.info("Applying random effect from lucky block!");
        // Searches the one-block box at pos grown by 5.0 on every side, so players within about
        // five blocks qualify.
        List<class_1657> nearbyPlayers = world.method_18467(class_1657.class, 
                new class_238(pos).method_1014(5.0));
        
        if (!nearbyPlayers.isEmpty()) {
            // Only the first player in the returned list is affected, even when several are in
            // range.
            class_1657 player = nearbyPlayers.get(0);
            // Bound 6 matches cases 0 to 5, so the default branch is never reached.
            int effectType = random.method_43048(6);
            
            switch (effectType) {
                // Cases 0-3 pass 200 and 1 with their effect, case 4 passes 600 and 0, and case 5
                // passes 300 and 0.
                case 0 -> player.method_6092(new class_1293(class_1294.field_5904, 200, 1));
                case 1 -> player.method_6092(new class_1293(class_1294.field_5913, 200, 1));
                case 2 -> player.method_6092(new class_1293(class_1294.field_5910, 200, 1));
                case 3 -> player.method_6092(new class_1293(class_1294.field_5924, 200, 1));
                case 4 -> player.method_6092(new class_1293(class_1294.field_5925, 600, 0));
                case 5 -> player.method_6092(new class_1293(class_1294.field_5918, 300, 0));
                default -> {
                }
            }
        }
    }
    
    private void spawnItem(class_3218 world, class_2338 pos, class_1799 stack) {
        // Spawns at the block centre: x+0.5, y+0.5, z+0.5.
        class_1542 itemEntity = new class_1542(world, 
                pos.method_10263() + 0.5, 
                pos.method_10264() + 0.5, 
                pos.method_10260() + 0.5, 
                stack);
        // Each horizontal component is (r - 0.5) * 0.1, a small drift in either direction; r = 0.8
        // gives 0.03. The vertical component is fixed at 0.2. These draws also consume the shared
        // world random.
        itemEntity.method_18800(
                (world.field_9229.method_43058() - 0.5) * 0.1,
                0.2,
                (world.field_9229.method_43058() - 0.5) * 0.1
        );
        world.method_8649(itemEntity);
        AngryBlockMod.LOGGER.info("Dropped: {} x{}", stack.method_7909().method_7876(), stack.method_7947());
    }
}
