package com.yg.xmxx;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The start: builds the real launcher, as a 480x854 phone, and follows a script of steps, one a
 * line, from -Dscript=FILE or -Dsteps="step; step; ..." (see Phone.step). Not part of the tests:
 * run it with mvn test -Dtest=Start.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h854dp-mdpi")
public class Start {

	@Test
	public void run() throws Exception {
		String script = System.getProperty("script");
		// A script file wins over -Dsteps; with neither, the only step is show.
		String steps = script != null
				? new String(Files.readAllBytes(Paths.get(script)), StandardCharsets.UTF_8)
				: System.getProperty("steps", "show");
		Phone phone = new Phone();
		// Steps split on semicolons or newlines alike, and blank pieces such as a trailing
		// semicolon are skipped.
		for (String step : steps.split("[;\n]")) {
			if (step.isBlank())
				continue;
			System.out.println("> " + step.trim());
			phone.step(step);
		}
	}
}
