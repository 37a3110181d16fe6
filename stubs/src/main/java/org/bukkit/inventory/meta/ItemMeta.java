// Stand-in for the Bukkit API.
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

import org.bukkit.enchantments.Enchantment;

public class ItemMeta {
    private List<String> lore = new ArrayList<>();
    private final Set<Enchantment> enchants = EnumSet.noneOf(Enchantment.class);

    /**
     * Empty, not null, when unset; Bukkit returns null, else a copy.
     */
    public List<String> getLore() { return lore; }
    public void setLore(List<String> lore) { this.lore = new ArrayList<>(lore); }
    public boolean hasLore() { return !lore.isEmpty(); }
    public boolean hasEnchant(Enchantment enchantment) { return enchants.contains(enchantment); }
    public void addEnchant(Enchantment enchantment) { enchants.add(enchantment); }

    @Override
    public ItemMeta clone() {
        ItemMeta copy = new ItemMeta();
        copy.setLore(lore);
        copy.enchants.addAll(enchants);
        return copy;
    }
}
