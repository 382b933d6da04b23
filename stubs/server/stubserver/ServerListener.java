// Part of the stand-in for the app's .example hosts (StubServer): brings that server up around
// a surefire run. Registered in the pom as surefire's JUnit4 "listener"; a port another process
// already serves is reused, and taken over if that process goes away before a later test starts.
package stubserver;

import org.junit.runner.Description;
import org.junit.runner.Result;
import org.junit.runner.notification.RunListener;

public class ServerListener extends RunListener {
	private static boolean reported;

	@Override
	public void testRunStarted(Description description) {
		up();
	}

	@Override
	public void testStarted(Description description) {
		up();
	}

	@Override
	public void testRunFinished(Result result) {
		StubServer.stop();
	}

	private static void up() {
		try {
			StubServer.start();
		} catch (RuntimeException e) {
			if (!reported) e.printStackTrace();
			reported = true;
		}
	}
}
