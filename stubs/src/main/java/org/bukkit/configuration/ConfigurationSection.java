// Stand-in for Bukkit's ConfigurationSection: values read from YAML text with SnakeYAML.
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class ConfigurationSection {

	/**
	 * Dotted paths aren't split into nested keys here, unlike Bukkit.
	 */
	private final Map<String, Object> values;

	private ConfigurationSection(Map<String, Object> values) {
		this.values = values;
	}

	public static ConfigurationSection loadFromString(String yaml) {
		return new ConfigurationSection(new Yaml().load(yaml));
	}

	@SuppressWarnings("unchecked")
	public ConfigurationSection getConfigurationSection(String path) {
		// A missing path gives a section that throws when read; Bukkit returns null.
		return new ConfigurationSection((Map<String, Object>) values.get(path));
	}

	public boolean contains(String path) {
		return values.containsKey(path);
	}

	public String getString(String path) {
		Object value = values.get(path);
		return value == null ? null : value.toString();
	}

	public int getInt(String path, int def) {
		Object value = values.get(path);
		return value instanceof Number ? ((Number) value).intValue() : def;
	}

	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(values.get(path));
	}

	/**
	 * Empty when the path holds no list.
	 */
	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<>();
		Object value = values.get(path);
		if (value instanceof List) {
			for (Object line : (List<?>) value) {
				list.add(String.valueOf(line));
			}
		}
		return list;
	}
}
