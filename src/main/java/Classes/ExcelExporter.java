package Classes;

import java.io.File;
import java.io.IOException;

import javax.swing.JTable;

import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;

/**
 * Writes a grid, as shown, to an .xls file: one sheet, the column headings in row 0 and one row
 * per table row below them.
 */
public class ExcelExporter {

    public void fillData(JTable table, File file) throws IOException, WriteException {
        WritableWorkbook workbook = Workbook.createWorkbook(file);
        try {
            WritableSheet sheet = workbook.createSheet("Sheet1", 0);
            for (int col = 0; col < table.getColumnCount(); col++) {
                sheet.addCell(new Label(col, 0, table.getColumnName(col)));
            }
            for (int row = 0; row < table.getRowCount(); row++) {
                for (int col = 0; col < table.getColumnCount(); col++) {
                    Object value = table.getValueAt(row, col);
                    // Numbers stay numbers in the sheet. Anything else is written as its text.
                    if (value instanceof Number) {
                        sheet.addCell(new jxl.write.Number(col, row + 1, ((Number) value).doubleValue()));
                    } else {
                        sheet.addCell(new Label(col, row + 1, value == null ? "" : value.toString()));
                    }
                }
            }
            workbook.write();
        } finally {
            workbook.close();
        }
    }
}
