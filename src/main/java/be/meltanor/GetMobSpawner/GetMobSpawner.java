/*
 * Lets players mine mob spawners and keep their mob type. onEnable saves the default config,
 * registers this class as a listener and wires the blacklist command to CmdBlacklist and
 * TabBlacklist. The damage handler only warns when a spawner cannot be collected, while the break
 * handler checks the same rules (world blacklist, permission, diamond pickaxe, silk touch) and,
 * when all pass, drops a spawner item whose first lore line holds the mob type. The place handler
 * reads that line back and sets the new spawner's type. msg turns '&' colour codes into chat
 * colours and can add the configured prefix.
 */
package be.meltanor.GetMobSpawner;

import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.block.CreatureSpawner;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockDamageEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class GetMobSpawner extends JavaPlugin implements Listener {

    @Override
    public void onEnable() {
        saveDefaultConfig();
        PluginManager pm = Bukkit.getPluginManager();
        pm.registerEvents(this, this);
        // Prefixes the usage text from the command declaration with red, so the usage Bukkit
        // prints on a false return shows in red.
        getCommand("blacklist").setUsage(ChatColor.RED + getCommand("blacklist").getUsage());
        getCommand("blacklist").setExecutor(new CmdBlacklist(this));
        getCommand("blacklist").setTabCompleter(new TabBlacklist(this));
    }

    @EventHandler
    public void onDamageBlock(BlockDamageEvent event) {
        Player player = event.getPlayer();
        ItemStack item = player.getInventory().getItemInMainHand();
        // Creative players get no warning at all.
        if (event.getBlock().getType().equals(Material.MOB_SPAWNER) && !player.getGameMode().equals(GameMode.CREATIVE)) {
            if (!getConfig().getStringList("blacklistedWorlds").contains(player.getWorld().getName())) {
                // Each config flag adds its requirement only when true, and the message goes out
                // if any enabled requirement is unmet; the event is not cancelled, so this only
                // warns.
                if  ((getConfig().getBoolean("permissionRequired") && !(player.hasPermission("getmobspawner.mine")))
                        || (getConfig().getBoolean("onlyDiamondPickaxe") && !(item.getType().equals(Material.DIAMOND_PICKAXE)))
                        || getConfig().getBoolean("silktoutchRequired") && !(item.hasItemMeta() && item.getItemMeta().hasEnchant(Enchantment.SILK_TOUCH))) {
                    player.sendMessage(msg(ChatColor.RED + getConfig().getString("messages.miningError")));
                }
            }
            else
                player.sendMessage(msg(ChatColor.RED + getConfig().getString("messages.blacklistedError")));
        }
    }

    @EventHandler
    public void onBreakBlock(BlockBreakEvent event) {
        Block block = event.getBlock();
        Player player = event.getPlayer();
        ItemStack item = player.getInventory().getItemInMainHand();
        // The same rules as onDamageBlock, written as conditions that must all hold; for example
        // with onlyDiamondPickaxe true an iron pickaxe fails the third clause and no spawner item
        // is dropped.
        if (block.getType().equals(Material.MOB_SPAWNER) && (!getConfig().getStringList("blacklistedWorlds").contains(player.getWorld().getName()))
                && (!(getConfig().getBoolean("permissionRequired")) || player.hasPermission("getmobspawner.mine"))
                && ((!getConfig().getBoolean("onlyDiamondPickaxe")) || item.getType().equals(Material.DIAMOND_PICKAXE))
                && ((!getConfig().getBoolean("silktoutchRequired")) || (item.hasItemMeta() && item.getItemMeta().hasEnchant(Enchantment.SILK_TOUCH)))) {

            // The spawned entity type is kept in the lore so it can be restored on placement
            ItemStack drop = new ItemStack(Material.MOB_SPAWNER);
            ItemMeta dropMeta = drop.getItemMeta();
            // The cast relies on the MOB_SPAWNER check above; the type is stored as the text
            // onPlaceBlock later hands to EntityType.valueOf.
            dropMeta.setLore(Arrays.asList(((CreatureSpawner) block.getState()).getSpawnedType().toString()));
            drop.setItemMeta(dropMeta);

            // A block location sits on the block's corner, so adding 0.5 on each axis drops the
            // item at its centre.
            Location blockLoc = event.getBlock().getLocation();
            blockLoc.setX(blockLoc.getX() + 0.5);
            blockLoc.setY(blockLoc.getY() + 0.5);
            blockLoc.setZ(blockLoc.getZ() + 0.5);
            Bukkit.getWorld(blockLoc.getWorld().getName()).dropItem(blockLoc, drop);

            // Wear the tool down but never let it break
            short durability = (short) (item.getDurability() + getConfig().getInt("durabilityConsumed"));
            // Durability here counts damage taken: with a maximum of 1561, current 1555 and
            // durabilityConsumed 10, the sum 1565 is not below 1561, so it is capped at 1560;
            // items with maximum 0, such as an empty hand, are left unchanged.
            if (durability < item.getType().getMaxDurability())
                item.setDurability(durability);
            else if (item.getType().getMaxDurability() > 0)
                item.setDurability((short) (item.getType().getMaxDurability() - 1));
            // The break sound plays on every successful collection, even though the tool itself
            // survives.
            player.playSound(player.getLocation(), Sound.ENTITY_ITEM_BREAK, 1.0f, 1.0f);
            // Puts the stack with its new durability back into the main hand.
            player.getInventory().setItemInMainHand(item);
        }
    }

    @EventHandler
    public void onPlaceBlock(BlockPlaceEvent event) {
        Block block = event.getBlock();
        if (block.getType().equals(Material.MOB_SPAWNER)) {
            ItemStack item = event.getItemInHand();
            // Only the first lore line is read, matching the single line written in onBreakBlock.
            if (item.getType().equals(Material.MOB_SPAWNER) && item.hasItemMeta() && item.getItemMeta().hasLore()) {
                EntityType mob;
                // valueOf throws IllegalArgumentException when the text is not an EntityType
                // constant name, and the spawner is then left as placed.
                try {
                    mob = EntityType.valueOf(item.getItemMeta().getLore().get(0));
                } catch (IllegalArgumentException ex) {
                    // Lore does not name an entity type
                    mob = null;
                }
                if (mob != null) {
                    setSpawner(block, mob);
                }
            }
        }
    }

    /**
     * The block must be a spawner or the cast fails; the state is changed and then update writes
     * it back to the block in the world.
     */
    public void setSpawner(Block b, EntityType mob) {
        BlockState bState = b.getState();
        CreatureSpawner spawner = (CreatureSpawner)bState;
        spawner.setSpawnedType(mob);
        bState.update();
    }

    /**
     * With prefix, the configured prefix, a space and the text are joined before '&' codes are
     * translated, so a prefix "&6[GMS]" and text "Hi" become "§6[GMS] Hi".
     */
    public String msg(String s, boolean prefix) {
        return prefix ? ChatColor.translateAlternateColorCodes('&', getConfig().getString("messages.prefix") + " " + s)
                : ChatColor.translateAlternateColorCodes('&', s);
    }

    /**
     * Shortcut that always adds the prefix.
     */
    public String msg(String s) {
        return msg(s, true);
    }
}
