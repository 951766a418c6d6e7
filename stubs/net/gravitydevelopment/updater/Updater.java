// Stand-in for the Updater library, whose server can't be reached: it checks nothing.
package net.gravitydevelopment.updater;

import java.io.File;

public class Updater {
	public enum UpdateType { DEFAULT }

	public Updater(Object plugin, int id, File file, UpdateType type, boolean announce) {}
}
