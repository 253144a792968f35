package com.ibm.imcc.was.config.Invoke.util;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * What Invoke loads and calls: the class name, the classpath it is loaded from (a path list in
 * the platform's separator) and the run method's arguments, in order.
 */
public class InvokeInfo {

    private String classname;
    private String classpath;
    private final List<String> args = new ArrayList<String>();

    public String getClassname() {
        return classname;
    }

    public void setClassname(String classname) {
        this.classname = classname;
    }

    public String getClasspath() {
        return classpath;
    }

    public void setClasspath(String classpath) {
        this.classpath = classpath;
    }

    public List<String> getArgs() {
        return args;
    }

    public void addArg(String arg) {
        args.add(arg);
    }

    /**
     * One file per entry of the classpath; empty entries are skipped.
     */
    public File[] getClasspathFiles() {
        List<File> files = new ArrayList<File>();
        for (String entry : classpath.split(File.pathSeparator)) {
            if (entry.length() > 0) {
                files.add(new File(entry));
            }
        }
        return files.toArray(new File[files.size()]);
    }

    public String toString() {
        return "class: " + classname + ", classpath: " + classpath + ", args: " + args;
    }
}
