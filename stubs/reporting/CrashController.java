// Stand-in for the crash library's report controller (outside code, not served here). The
// crash-report endpoint is a stand-in too: it takes each report file it is sent and keeps its name.
package reporting;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

public final class CrashController {
    public final File reportsFolder;
    public final List<File> preparedReports = new ArrayList<>();
    public final List<String> receivedReports = Collections.synchronizedList(new ArrayList<String>());
    public final ReportSender reportSender = new ReportSender();
    public final Worker worker;
    public final TaskCompletionSource<Void> reportsHandled = new TaskCompletionSource<>();

    public CrashController(File reportsFolder, Executor executor) {
        this.reportsFolder = reportsFolder;
        this.worker = new Worker(executor);
    }

    /**
     * Lists the report files now in the reports folder, oldest name first.
     */
    public static void prepareReports(CrashController controller) {
        File[] files = controller.reportsFolder.listFiles();
        controller.preparedReports.clear();
        if (files != null) {
            Arrays.sort(files);
            controller.preparedReports.addAll(Arrays.asList(files));
        }
    }

    public static final class Worker {
        public final Executor executor;

        Worker(Executor executor) {
            this.executor = executor;
        }
    }

    public final class ReportSender {
        /**
         * Hands each prepared report to the endpoint on the executor; a taken report leaves the
         * folder.
         */
        public void sendReports(Object ignored, Executor executor) {
            for (final File report : new ArrayList<>(preparedReports)) {
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        receivedReports.add(report.getName());
                        report.delete();
                    }
                });
            }
        }
    }
}
