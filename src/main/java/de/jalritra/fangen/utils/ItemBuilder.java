/*
 * Wraps one ItemStack and its ItemMeta, both fetched once in the constructor, and lets callers
 * chain edits before toItemStack writes the meta back onto the stack. Meta edits only reach the
 * stack at that final call; setAmount is the exception and changes the stack directly. When a
 * material has no meta, meta is null and every meta setter silently does nothing. setSkullURL only
 * acts on skull meta and turns a Base64 texture value into an owner profile with that skin.
 */
package de.jalritra.fangen.utils;

import com.google.gson.JsonParser;

import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.profile.PlayerProfile;
import org.bukkit.profile.PlayerTextures;

public class ItemBuilder {

    private final ItemStack itemStack;
    private final ItemMeta meta;

    public ItemBuilder(Material material) {
        itemStack = new ItemStack(material);
        // getItemMeta returns a copy, so nothing changes on the stack until toItemStack sets it
        // back.
        meta = itemStack.getItemMeta();
    }

    public ItemBuilder setName(String name) {
        if (meta != null) meta.setDisplayName(name);
        return this;
    }

    public ItemBuilder setLocalizedName(String name) {
        if (meta != null) meta.setLocalizedName(name);
        return this;
    }

    public ItemBuilder addLoreLine(String line) {
        if (meta != null) {
            // Starts from the current lore, or from an empty list when there is none, and copies
            // it so the list can be changed; each call appends exactly one line.
            List<String> lore = meta.getLore() == null ? new ArrayList<>() : new ArrayList<>(meta.getLore());
            lore.add(line);
            meta.setLore(lore);
        }
        return this;
    }

    public ItemBuilder addEnchant(Enchantment enchantment, int level) {
        // true allows levels beyond the enchantment's usual maximum.
        if (meta != null) meta.addEnchant(enchantment, level, true);
        return this;
    }

    public ItemBuilder addItemFlags(ItemFlag... flags) {
        if (meta != null) meta.addItemFlags(flags);
        return this;
    }

    public ItemBuilder setAmount(int amount) {
        // Changes the stack directly, not the meta; setItemMeta in toItemStack leaves the amount
        // as it is.
        itemStack.setAmount(amount);
        return this;
    }

    public ItemBuilder setUnbreakable(boolean unbreakable) {
        if (meta != null) meta.setUnbreakable(unbreakable);
        return this;
    }

    public ItemBuilder setSkullURL(String base64) {
        // Items that are not skulls are returned unchanged.
        if (!(meta instanceof SkullMeta skullMeta)) return this;
        // Decodes the Base64 text into JSON and reads textures.SKIN.url from it. Bad Base64 or a
        // missing key throws here, because only MalformedURLException is caught below.
        String json = new String(Base64.getDecoder().decode(base64), StandardCharsets.UTF_8);
        String url = JsonParser.parseString(json).getAsJsonObject()
                .getAsJsonObject("textures").getAsJsonObject("SKIN").get("url").getAsString();
        try {
            // Each call creates a new profile with a random UUID and the fixed name "skull".
            PlayerProfile profile = Bukkit.createPlayerProfile(UUID.randomUUID(), "skull");
            PlayerTextures textures = profile.getTextures();
            textures.setSkin(new URL(url));
            profile.setTextures(textures);
            skullMeta.setOwnerProfile(profile);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return this;
    }

    public ItemStack toItemStack() {
        // Returns the same stack object on every call; further edits to the builder after this do
        // not reach it until this method is called again.
        if (meta != null) itemStack.setItemMeta(meta);
        return itemStack;
    }
}
