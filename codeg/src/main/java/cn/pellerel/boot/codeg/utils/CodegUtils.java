/*
 * Loads template files from disk into TemplateFile objects, renders FreeMarker templates held as
 * strings, and sorts paths into resource or file-system paths. scanFiles walks a directory tree
 * recursively, while scanAllFiles goes only one level deep. Path separators are normalized to "/"
 * before a template's path relative to the base directory is computed.
 */
package cn.pellerel.boot.codeg.utils;

import cn.pellerel.boot.codeg.code.TemplateFile;

import freemarker.template.Configuration;
import freemarker.template.Template;
import freemarker.template.TemplateException;

import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import jexx.io.FileNameUtil;
import jexx.io.FileUtil;
import jexx.system.OsInfo;
import jexx.util.ArrayUtil;
import jexx.util.StringUtil;

public class CodegUtils {
    private static final OsInfo os = new OsInfo();

    /**
     * Walks the tree depth-first and appends to the caller's list. Paths that are neither a file
     * nor a directory, and directories whose listing is null or empty, add nothing.
     */
    public static void scanFiles(File file, List<TemplateFile> files, String baseDir, String outputDir) {
        if (file.isFile()) {
            files.add(convertTemplateFile(file, baseDir, outputDir));
        } else if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (ArrayUtil.isNotEmpty(children)) {
                for(File cf : children) {
                    scanFiles(cf, files, baseDir, outputDir);
                }

            }
        }
    }

    /**
     * Defaults override to false.
     */
    public static TemplateFile convertTemplateFile(File file, String baseDir, String outputDir) {
        return convertTemplateFile(file, baseDir, outputDir, false);
    }

    public static TemplateFile convertTemplateFile(File file, String baseDir, String outputDir, boolean override) {
        // Both the file path and baseDir are converted to forward slashes, so Windows backslash
        // paths are compared on the same separator.
        String path = StringUtil.replace(file.getPath(), "\\", "/");
        baseDir = StringUtil.replace(baseDir, "\\", "/");
        String templatePath = FileNameUtil.relativePath(path, baseDir);
        String content = FileUtil.readStr(file);
        TemplateFile templateFile = new TemplateFile(templatePath, content, outputDir);
        templateFile.setSupportOverride(override);
        return templateFile;
    }

    public static String parseTemplate(Configuration configuration, String content, Map<String, Object> parameter) throws IOException, TemplateException {
        // The template is parsed from the string content under the fixed name "codeg", so no
        // template loader lookup is involved.
        Template template = new Template("codeg", new StringReader(content), configuration);
        StringWriter out = new StringWriter();
        template.process(parameter, out);
        return out.toString();
    }

    /**
     * Unlike scanFiles, this adds only a directory's direct children, subdirectories included,
     * without descending into them.
     */
    public static void scanAllFiles(File file, List<File> files) {
        if (file.isFile()) {
            files.add(file);
        } else if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (ArrayUtil.isNotEmpty(children)) {
                files.addAll(Arrays.asList(children));
            }
        }

    }

    // An absolute file system path is not a resource path
    public static boolean isResource(String path) {
        // A null or empty path counts as a resource.
        if (StringUtil.isEmpty(path)) {
            return true;
        } else {
            // On Windows any colon, as in "C:/tpl", marks a file-system path; elsewhere a leading
            // slash does. For example, "/opt/tpl" gives false on Linux, while "templates/a.ftl"
            // gives true on both.
            if (os.isWindows()) {
                if (path.contains(":")) {
                    return false;
                }
            } else if (path.startsWith("/")) {
                return false;
            }

            return true;
        }
    }
}
