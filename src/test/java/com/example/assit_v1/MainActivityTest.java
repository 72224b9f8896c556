/*
 * Robolectric tests that start the app's launcher activity and drive its form through the real
 * views: four text fields and three buttons. Each test gets a freshly built activity from the
 * setup method, fills the fields through a shared helper and clicks buttons by id. It then reads
 * back the field text, or the intent the activity started. The send check unwraps a chooser intent
 * to reach the email intent and compares its recipients, subject and body against the typed
 * values.
 */
package com.example.assit_v1;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Order matters here, because fill assigns its values by position to the client, description,
     * start and end fields.
     */
    private static final int[] FIELDS = {R.id.edit_Cliente, R.id.edit_descriçao, R.id.edit_dt1, R.id.edit_dt2};
    private Intent launch;
    private MainActivity activity;

    @Before
    public void launch() {
        // Resolving the package's launcher intent, rather than naming the activity directly, lets
        // the first test confirm that MainActivity is the launch entry.
        launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.example.assit_v1");
        // setup moves the activity through create, start and resume, so the views exist and report
        // themselves as shown.
        activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
    }

    private EditText field(int id) {
        return activity.findViewById(id);
    }

    /**
     * Expects at least four values: fewer throws ArrayIndexOutOfBoundsException, and any extra
     * values are ignored.
     */
    private void fill(String... values) {
        for (int i = 0; i < FIELDS.length; i++) field(FIELDS[i]).setText(values[i]);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    @Test
    public void launchShowsForm() {
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        for (int id : FIELDS) assertTrue(field(id).isShown());
        for (int id : new int[] {R.id.btn_dt, R.id.btn_novo, R.id.btn_Envio}) {
            assertTrue(activity.findViewById(id).isShown());
        }
    }

    @Test
    public void dataStampsBothDatesWithTheCurrentTime() {
        // The end field starts non-empty, so the test shows that the date button overwrites it
        // rather than only filling blanks.
        fill("Padaria Lopes", "Impressora sem papel", "", "x");
        // The minute can roll over between this capture and the click, so the stamp is accepted if
        // it matches either the minute before or the minute after.
        SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy HH:mm");
        String before = formatter.format(new Date());
        click(R.id.btn_dt);
        String inicio = field(R.id.edit_dt1).getText().toString();
        assertTrue(inicio, inicio.equals(before) || inicio.equals(formatter.format(new Date())));
        assertEquals(inicio, field(R.id.edit_dt2).getText().toString());
        // The date button must leave the client and description untouched.
        assertEquals("Padaria Lopes", field(R.id.edit_Cliente).getText().toString());
        assertEquals("Impressora sem papel", field(R.id.edit_descriçao).getText().toString());
    }

    @Test
    public void novoEmptiesAllFourFields() {
        fill("Padaria Lopes", "Impressora sem papel", "03/03/2026 08:15", "03/03/2026 09:00");
        click(R.id.btn_novo);
        for (int id : FIELDS) assertEquals("", field(id).getText().toString());
    }

    private void assertSends(String cliente, String descricao, String inicio, String fim) {
        fill(cliente, descricao, inicio, fim);
        click(R.id.btn_Envio);
        // getNextStartedActivity consumes the recorded intent, so the next send in the same test
        // sees only its own chooser.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, email.getAction());
        assertEquals("message/rfc822", email.getType());
        assertArrayEquals(new String[] {"suporte@empresa.example", "apoio@empresa.example"},
                email.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertArrayEquals(new String[] {"colega1@empresa.example", "colega2@empresa.example"},
                email.getStringArrayExtra(Intent.EXTRA_CC));
        // The expected subject keeps two spaces before the client name, and the body's spacing and
        // trailing line are compared character for character.
        assertEquals("Assistência Empresa - Tecnico a  " + cliente, email.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(" Assistências:\n Cliente:  " + cliente + "\n Descriçao:   " + descricao + "\n Inicio:  "
                + inicio + "\n Fim:  " + fim + "\n            - - - - - - - - FIM - - - - - - - -      \n",
                email.getCharSequenceExtra(Intent.EXTRA_TEXT).toString());
    }

    @Test
    public void enviarSendsEachReportAlone() {
        assertSends("Padaria Lopes", "Impressora sem papel", "03/03/2026 08:15", "03/03/2026 09:00");
        // Clearing between two sends, then matching the second body against only the second
        // values, shows that nothing from the first report carries into the next email.
        click(R.id.btn_novo);
        assertSends("Oficina Reis", "Router avariado", "04/03/2026 14:00", "04/03/2026 15:20");
    }
}
