/*
 * Packs the manifest and resources with aapt, dumps the packed table, and checks that every field
 * of R's nested classes appears there with its id, package, type and name.
 */
package ru.ixtania.mobile.Twolives5255;

import static org.junit.Assert.*;

import java.lang.reflect.Field;
import org.junit.Test;

public class RTest {
  @Test
  public void packedTableHoldsEveryIdOfR() throws Exception {
    // Needs aapt on the path, and a nonzero exit fails the test before the dump runs.
    assertEquals(0, new ProcessBuilder("aapt", "p", "-f", "-M", "src/main/AndroidManifest.xml", "-S", "src/main/res", "-F", "target/app.ap_").inheritIO().start().waitFor());
    String table = new String(new ProcessBuilder("aapt", "d", "resources", "target/app.ap_").start().getInputStream().readAllBytes()).replace('.', '_');
    for (Class<?> type : R.class.getClasses()) {
      for (Field id : type.getFields()) {
        // Dots become underscores on both sides, so a resource name containing dots still matches
        // its R field name.
        String entry = String.format("spec resource 0x%08x %s:%s/%s:", id.getInt(null), BuildConfig.APPLICATION_ID, type.getSimpleName(), id.getName()).replace('.', '_');
        assertTrue(entry, table.contains(entry));
      }
    }
  }
}
