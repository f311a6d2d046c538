/*
 * Checks the export to C:/DatabaseReports/student.xls from the student windows. A successful
 * export must hold the grid exactly as filtered on screen, headed by the column names. When the
 * report folder is missing, an error naming the file must appear instead of the success notice.
 * The file is read back with jxl, numeric cells as Double and all others as their text, so the
 * sheet can be compared with a list built from the JTable.
 */
package Classes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

import javax.swing.JLabel;
import javax.swing.JTable;

import org.junit.jupiter.api.Test;

import jxl.Cell;
import jxl.NumberCell;
import jxl.Sheet;
import jxl.Workbook;

class ExportTest extends WindowTest {

    /**
     * Fixed absolute path the windows write to; the second test deletes its folder.
     */
    static final File XLS = new File("C:/DatabaseReports/student.xls");

    @Test
    void exportWritesTheFilteredGridAsShownWithHeadingsNumbersAndBlanks() throws Exception {
        fillStudents();
        StudentList window = open(StudentList::main, StudentList.class);
        JTable sheet = field(window, "spreadsheet");
        // Filtering to Java leaves two rows, so the file must follow the filter rather than the
        // full list.
        choose(field(window, "course"), "Java");
        List<List<Object>> shown = grid(sheet);
        assertEquals(2, shown.size());

        clickExport(window);
        assertEquals(List.of("Data Exported Successfully to C:/DatabaseReports/student.xls"), messages);
        List<Object> headings = new ArrayList<>();
        // The file's first row must be the table's column headings.
        for (int c = 0; c < sheet.getColumnCount(); c++) {
            headings.add(sheet.getColumnName(c));
        }
        List<List<Object>> expected = new ArrayList<>(List.of(headings));
        for (List<Object> row : shown) {
            List<Object> cells = new ArrayList<>();
            for (Object v : row) {
                // Converts each grid value the way read returns cells: numbers become Double, null
                // becomes empty text and anything else its toString. For example, S/N 1 becomes
                // 1.0.
                cells.add(v instanceof Number ? (Object) ((Number) v).doubleValue() : v == null ? "" : v.toString());
            }
            expected.add(cells);
        }
        // S/N 1 and 2 (John Doe, Sam Bello) stay numbers; Nationality and the rest are null
        assertEquals(List.of(1.0, "C1"), expected.get(1).subList(0, 2));
        assertEquals("", expected.get(2).get(7));
        assertEquals(expected, read(XLS));
    }

    @Test
    void theErrorNotSuccessIsShownWhenTheReportFolderIsMissing() throws Exception {
        fillStudents();
        // Reverse order yields each file before its folder, so the folders are empty when they are
        // deleted and the report folder itself goes last.
        try (Stream<Path> reports = Files.walk(Paths.get("C:/DatabaseReports"))) {
            reports.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
        }
        StudentHistory window = open(StudentHistory::main, StudentHistory.class);
        clickExport(window);
        assertEquals(1, messages.size());
        assertTrue(messages.get(0).contains("student.xls"), messages.get(0));
        // A failed export must leave no file behind.
        assertFalse(XLS.exists());
    }

    private void clickExport(java.awt.Component window) throws Exception {
        JLabel export = field(window, "eportToExcel");
        // Sends a MOUSE_CLICKED event with click count 2 at point (2,2) directly to the label, on
        // the event thread, so its mouse listener runs as it would for a real click.
        edt(() -> export.dispatchEvent(new MouseEvent(export, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 2, 2, 1, false, MouseEvent.BUTTON1)));
    }

    /** The first sheet: numbers as Double, everything else as its text. */
    private static List<List<Object>> read(File file) throws Exception {
        // Closed in finally so the workbook is released even when reading a row throws.
        Workbook book = Workbook.getWorkbook(file);
        try {
            Sheet sheet = book.getSheet(0);
            List<List<Object>> rows = new ArrayList<>();
            for (int r = 0; r < sheet.getRows(); r++) {
                List<Object> row = new ArrayList<>();
                for (Cell cell : sheet.getRow(r)) {
                    row.add(cell instanceof NumberCell ? (Object) ((NumberCell) cell).getValue() : cell.getContents());
                }
                rows.add(row);
            }
            return rows;
        } finally {
            book.close();
        }
    }
}
