/*
 * Loads a named class from a list of classpath files and calls its public method named run, trying
 * the signatures (String[], PrintWriter), (String[]) and () in that order. perform chains the
 * steps: load the class, pick the method, build an instance only for a non-static method, fill the
 * arguments, run the call on a CustomOperationThread, then rethrow anything the call raised,
 * wrapped in an Exception.
 */
package com.ibm.imcc.was.config.Invoke.util;

import java.io.File;
import java.io.PrintWriter;
import java.io.Writer;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;

public class Invoke {

    private static final String RUN_METHOD_NAME = "run";
    /**
     * Longest accepted signature; getRunMethod tries shorter and shorter prefixes of it, and
     * getParamValues takes the matching prefix of the values.
     */
    private static final Class[] RUN_METHOD_PARAM_TYPES =
        new Class[] { String[].class,
                      PrintWriter.class };

    private final InvokeInfo info;
    private final File[] classpath;

    public Invoke(final InvokeInfo info, final File[] classpath) {
        this.info = info;
        this.classpath = classpath;
    }

    public void perform(final String[] args, final PrintWriter pw)
        throws Exception {
        try {
            final Class cls = loadCustomOperationClass();
            final Method runMethod = getRunMethod(cls);
            final Object instance =
                Modifier.isStatic(runMethod.getModifiers()) ? null
                        : createCustomOperationInstance(cls);
            final Object[] paramValues = getParamValues(runMethod, args, pw);
            final InvokeRunnable runnable =
                new InvokeRunnable(runMethod, instance, paramValues);
            // The chosen method has at most two parameters, so the call goes to a
            // CustomOperationThread, whose wait returns only after the call has finished, so check
            // sees the final outcome.
            if (paramValues.length < 3) {
                final CustomOperationThread opThread = new CustomOperationThread(runnable);
                opThread.runCustomOperationThread();
            } else {
                runnable.run();
            }
            runnable.check();
        } catch (final Exception e) {
            throw e;
        }
    }

    public String toString() {
        return info.toString();
    }

    private Object[] getParamValues(
            final Method runMethod,
            final String[] args,
            final Writer pw) {
        final Class[] paramTypes = runMethod.getParameterTypes();
        // Example: for run(String[]) paramTypes has length 1, so only args is copied and pw is
        // dropped; for run() the result is empty.
        final Object[] possibleParamValues = { args, pw };
        final int length = paramTypes.length;
        final Object[] paramValues = new Object[length];
        System.arraycopy(possibleParamValues, 0, paramValues, 0, length);
        return paramValues;
    }

    private Class loadCustomOperationClass() throws Exception {
        final String classname = info.getClassname();
        // The parent is this class's own loader, so by standard delegation a class it can already
        // see is taken from it before the classpath files are searched.
        final URLClassLoader loader =
            new URLClassLoader(getClasspathUrls(),
                               getClass().getClassLoader());
        Class rc = null;
        try {
            rc = loader.loadClass(classname);
        } catch (final ClassNotFoundException e) {
            throw e;
        }
        return rc;
    }

    private URL[] getClasspathUrls() throws Exception {
        final URL[] result = new URL[classpath.length];
        for (int i = 0; i < classpath.length; i++) {
            final File file = classpath[i];
            try {
                // toURI ends an existing directory's URL with a slash, which URLClassLoader needs
                // in order to read it as a directory rather than as a jar.
                result[i] = file.toURI().toURL();
            } catch (final MalformedURLException e) {
                throw e;
            }
        }
        return result;
    }

    private Method getRunMethod(Class cls) throws Exception {
        Method rv = null;
        int nParams = RUN_METHOD_PARAM_TYPES.length;
        // nParams runs 2, 1, 0; getMethod finds only public methods, inherited ones included, and
        // each miss lowers the count until it drops below zero and rv stays null.
        while (nParams >= 0) {
            final Class[] paramTypes = new Class[nParams];
            System.arraycopy(RUN_METHOD_PARAM_TYPES, 0, paramTypes, 0,
                             nParams);
            try {
                rv = cls.getMethod(RUN_METHOD_NAME, paramTypes);
                break;
            } catch (final NoSuchMethodException e) {
                // proceed to next prototype:
                nParams--;
            }
        }
        if (rv == null) {
            throw new Exception(
                    "No appropriate method found in class.");
        }
        return rv;
    }

    private Object createCustomOperationInstance(final Class cls)
            throws Exception {
        Object rc = null;
        Constructor ctor;
        try {
            // Needs a public no-argument constructor; its absence propagates unchanged, while any
            // other failure, including one thrown by the constructor, is wrapped.
            ctor = cls.getConstructor();
            rc = ctor.newInstance();
        } catch (final NoSuchMethodException nsme) {
            throw nsme;
        } catch (final Throwable t) {
            throw new Exception(t);
        }
        return rc;
    }

    private static class InvokeRunnable implements Runnable {

        private final Method runMethod;
        private final Object instance;
        private final Object[] paramValues;
        /**
         * Written on the worker thread and read by check after the join, which makes the write
         * visible to the calling thread.
         */
        private Throwable exception;

        public InvokeRunnable(final Method runMethod,
                final Object instance, final Object[] paramValues) {
            this.runMethod = runMethod;
            this.instance = instance;
            this.paramValues = paramValues;
        }

        public String toString() {
            return "invoke: "
                    + runMethod.getDeclaringClass().getName();
        }

        public void run() {
            try {
                runMethod.invoke(instance, paramValues);
            } catch (final InvocationTargetException e) {
                // Unwraps the method's own exception so check reports it rather than the
                // reflection wrapper; access or argument errors are kept as they are.
                exception = e.getCause();
            } catch (final Throwable t) {
                exception = t;
            }
        }

        public void check() throws Exception {
            if (exception != null) {
                throw new Exception(exception);
            }

        }
    }

}
