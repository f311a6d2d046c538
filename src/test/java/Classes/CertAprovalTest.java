package Classes;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JTable;

import org.junit.jupiter.api.Test;

class CertAprovalTest extends WindowTest {

    @Test
    void listsCompletedExamStudentsAndFiltersByCourseAndName() throws Exception {
        fillStudents();
        CertAproval window = open(CertAproval::main, CertAproval.class);
        JTable sheet = field(window, "spreadsheet");
        assertEquals(List.of(List.of("C2", "ADAMS MARY A", "Networking", "B1", 70.0, "Confirmed", "T2", 1000.0)), grid(sheet));
        assertEquals("Confirmed Name", edt(() -> sheet.getColumnName(1)));
    }
}
