// Bukkit stand-in.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
	private Map<String, Object> values;

	public FileConfiguration(File file) {
		try (Reader reader = Files.newBufferedReader(file.toPath())) {
			values = new Yaml().load(reader);
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	public String getString(String path) {
		return (String) values.get(path);
	}

	public int getInt(String path) {
		// A missing key throws here; Bukkit's getInt returns 0.
		return (Integer) values.get(path);
	}
}
