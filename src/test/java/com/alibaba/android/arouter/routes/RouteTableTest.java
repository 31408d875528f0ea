package com.alibaba.android.arouter.routes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/** Every @Route in the sources resolves, through the registered roots, to the class that declares it. */
@RunWith(RobolectricTestRunner.class)
public class RouteTableTest {
    private static final Pattern ROUTE = Pattern.compile("@Route\\(path\\s*=\\s*\"([^\"]+)\"");

    @Test
    public void everyRoutePathResolves() throws IOException {
        Path sources = Paths.get("src/main/java");
        List<Path> files;
        try (Stream<Path> walk = Files.walk(sources)) {
            files = walk.filter(p -> p.toString().endsWith(".java") || p.toString().endsWith(".kt")).collect(Collectors.toList());
        }
        int routes = 0;
        for (Path file : files) {
            Matcher m = ROUTE.matcher(Files.readString(file));
            if (!m.find()) {
                continue;
            }
            String className = sources.relativize(file).toString().replaceFirst("\\.(java|kt)$", "").replace('/', '.');
            Postcard postcard = ARouter.getInstance().build(m.group(1));
            LogisticsCenter.completion(postcard);
            assertEquals(m.group(1), className, postcard.getDestination().getName());
            routes++;
        }
        assertTrue(routes >= 39);
    }
}
