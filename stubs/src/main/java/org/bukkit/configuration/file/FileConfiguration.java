// Stand-in for Bukkit's FileConfiguration: a plug-in's config.yml as on disk, read and written with SnakeYAML,
// with the jar's config.yml as its defaults.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
	private final File file;
	private final Map<String, Object> values;
	private final Map<String, Object> defaults;
	private boolean copyDefaults;

	public FileConfiguration(File file, URL defaults) {
		this.file = file;
		values = read(file.exists() ? file.toURI().toString() : null);
		this.defaults = read(defaults == null ? null : defaults.toString());
	}

	private static Map<String, Object> read(String url) {
		try (InputStream in = url == null ? InputStream.nullInputStream() : new URL(url).openStream()) {
			// Malformed YAML throws out of getConfig or reloadConfig here, where Bukkit's loader
			// logs the error and goes on with an empty configuration.
			Map<String, Object> map = new Yaml().load(in);
			return map == null ? new LinkedHashMap<>() : map;
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public FileConfiguration options() {
		return this;
	}

	public FileConfiguration copyDefaults(boolean value) {
		copyDefaults = value;
		return this;
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	public int getInt(String path) {
		return get(path) instanceof Number number ? number.intValue() : 0;
	}

	private Object get(String path) {
		Object value = walk(values, path);
		return value != null ? value : walk(defaults, path);
	}

	private static Object walk(Object node, String path) {
		for (String key : path.split("\\.")) {
			node = node instanceof Map<?, ?> map ? map.get(key) : null;
		}
		return node;
	}

	private static void fill(Map<String, Object> into, Map<String, Object> from) {
		for (Map.Entry<String, Object> entry : from.entrySet()) {
			Object value = into.putIfAbsent(entry.getKey(), entry.getValue());
			if (value instanceof Map && entry.getValue() instanceof Map) {
				fill((Map<String, Object>) value, (Map<String, Object>) entry.getValue());
			}
		}
	}

	public void save() {
		if (copyDefaults) {
			fill(values, defaults);
		}
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try {
			file.getParentFile().mkdirs();
			Files.writeString(file.toPath(), new Yaml(options).dump(values));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
