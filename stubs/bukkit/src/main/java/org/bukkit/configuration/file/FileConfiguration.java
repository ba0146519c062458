// Stand-in for Bukkit's org.bukkit.configuration.file.FileConfiguration, not the real API: a YAML file with defaults.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
	private final Map<String, Object> values;
	private final Map<String, Object> defaults;
	private final Options options = new Options();

	private FileConfiguration(Map<String, Object> values, Map<String, Object> defaults) {
		this.values = values;
		this.defaults = defaults;
	}

	/** Reads the file, where it exists, over the defaults at the given address, where there are any. */
	public static FileConfiguration load(File file, URL defaults) throws IOException {
		return new FileConfiguration(file.exists() ? read(new FileInputStream(file)) : new LinkedHashMap<String, Object>(),
				defaults == null ? new LinkedHashMap<String, Object>() : read(defaults.openStream()));
	}

	private static Map<String, Object> read(InputStream stream) throws IOException {
		Reader reader = new InputStreamReader(stream, StandardCharsets.UTF_8);
		try {
			Map<String, Object> map = new Yaml().load(reader);
			return map == null ? new LinkedHashMap<String, Object>() : map;
		} finally {
			reader.close();
		}
	}

	/** The value at a dotted path as text, from the file or else the defaults; null where neither has it. */
	public String getString(String path) {
		Object value = get(values, path);
		if (value == null) {
			value = get(defaults, path);
		}
		return value == null ? null : value.toString();
	}

	@SuppressWarnings("unchecked")
	private static Object get(Map<String, Object> map, String path) {
		Object value = map;
		// An empty path splits into one empty key, so it yields a missing value here, while
		// Bukkit's get on an empty path returns the whole section.
		for (String key : path.split("\\.")) {
			if (!(value instanceof Map)) {
				return null;
			}
			value = ((Map<String, Object>) value).get(key);
		}
		return value;
	}

	/** Changes the value in memory only. */
	@SuppressWarnings("unchecked")
	public void set(String path, Object value) {
		Map<String, Object> map = values;
		String[] keys = path.split("\\.");
		for (int i = 0; i < keys.length - 1; i++) {
			Object next = map.get(keys[i]);
			if (!(next instanceof Map)) {
				next = new LinkedHashMap<String, Object>();
				map.put(keys[i], next);
			}
			map = (Map<String, Object>) next;
		}
		// Setting null stores a null entry in this stub, which save then writes out; in Bukkit,
		// setting a path to null removes it instead.
		map.put(keys[keys.length - 1], value);
	}

	public Options options() {
		return options;
	}

	/** Writes the values, with the defaults they lack when copyDefaults is on. */
	public void save(File file) throws IOException {
		if (options.copyDefaults) {
			copy(defaults, values);
		}
		file.getParentFile().mkdirs();
		DumperOptions dumper = new DumperOptions();
		dumper.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8);
		try {
			new Yaml(dumper).dump(values, writer);
		} finally {
			writer.close();
		}
	}

	@SuppressWarnings("unchecked")
	private static void copy(Map<String, Object> from, Map<String, Object> to) {
		for (Map.Entry<String, Object> entry : from.entrySet()) {
			Object here = to.get(entry.getKey());
			if (here == null) {
				here = entry.getValue() instanceof Map ? new LinkedHashMap<String, Object>() : entry.getValue();
				to.put(entry.getKey(), here);
			}
			if (entry.getValue() instanceof Map && here instanceof Map) {
				copy((Map<String, Object>) entry.getValue(), (Map<String, Object>) here);
			}
		}
	}

	public static class Options {
		private boolean copyDefaults;

		public Options copyDefaults(boolean value) {
			copyDefaults = value;
			return this;
		}
	}
}
