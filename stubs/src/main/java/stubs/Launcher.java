/*
 * Stand-in for the installer host, which can't be had here: it does the installer's part in
 * loading this project's classes. A platform check is evaluated with an empty context; any other
 * class has its run(String[], PrintWriter) called with the remaining arguments.
 *
 * usage: stubs.Launcher <class> [args...]
 */
package stubs;

import com.ibm.cic.common.core.model.ISelectionExpression;

import java.io.PrintWriter;
import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;

import org.eclipse.core.runtime.IStatus;

public class Launcher {

	public static void main(String[] args) {
		try {
			Object action = Class.forName(args[0]).getConstructor().newInstance();
			if (action instanceof ISelectionExpression) {
				IStatus status = ((ISelectionExpression) action).evaluate(new ISelectionExpression.EvaluationContext());
				System.out.println(severity(status.getSeverity()) + " " + status.getMessage());
			} else {
				PrintWriter out = new PrintWriter(System.out, true);
				action.getClass().getMethod("run", String[].class, PrintWriter.class)
						.invoke(action, Arrays.copyOfRange(args, 1, args.length), out);
				out.flush();
			}
		} catch (Throwable t) {
			if (t instanceof InvocationTargetException) {
				t = t.getCause();
			}
			t.printStackTrace();
			System.exit(1);
		}
	}

	private static String severity(int severity) {
		switch (severity) {
		case IStatus.OK:
			return "OK";
		case IStatus.INFO:
			return "INFO";
		case IStatus.WARNING:
			return "WARNING";
		case IStatus.ERROR:
			return "ERROR";
		default:
			return "CANCEL";
		}
	}
}
