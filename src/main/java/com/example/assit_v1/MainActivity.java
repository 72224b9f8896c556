/*
 * Collects a service-call record (client, description, start and end time) from four text fields
 * and hands it to an email app through a send chooser. One button stamps both time fields with the
 * current time, another clears all four fields, and the send button builds the body through
 * messagem and starts an ACTION_SEND intent. The body lives in the shared fields corpo and sinal,
 * so enviaEmail resets both before appending and sets sinal to 's' before each value, putting each
 * label and its value on one line.
 */
package com.example.assit_v1;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MainActivity extends AppCompatActivity {
    private Button btnnovo;
    private Button btdata;
    private EditText edCliente, eddescricao, eddata1,eddata2;

    /**
     * Accumulates the email body across messagem calls and is emptied at the start of each send.
     */
    CharSequence corpo="";
    /**
     * When 's', the next messagem call ends its line; messagem then switches it to 'n'.
     */
    char sinal =('s');


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or they return null.
        setContentView(R.layout.activity_main);

         btnnovo= findViewById(R.id.btn_novo);
        btdata =findViewById(R.id.btn_dt);


        edCliente=findViewById(R.id.edit_Cliente);
        eddescricao=findViewById(R.id.edit_descriçao);
        eddata1=findViewById(R.id.edit_dt1);
        eddata2=findViewById(R.id.edit_dt2);


        Button buttonSend = findViewById(R.id.btn_Envio);
        buttonSend.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // enviar email
                enviaEmail();

            }
        });


        btdata.setOnClickListener( new View.OnClickListener()  {

            public void onClick(View view) {
                Date date = new Date();

                // Day/month/four-digit year then 24-hour hours:minutes, in the device's default
                // time zone.
                SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy HH:mm");
                    String strDate = formatter.format(date);

                    eddata1 = findViewById(R.id.edit_dt1);

                    eddata2 = findViewById(R.id.edit_dt2);

                    // Start and end both get the same timestamp.
                    eddata1.setText(strDate);
                    eddata2.setText(strDate);
                }
        });

        btnnovo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                limpa();
            }
        });
    }



    private void enviaEmail() {

        String cli = edCliente.getText().toString();
        String dt1 = eddata1.getText().toString();
        String dt2= eddata2.getText().toString();

        String  to[] = { "suporte@empresa.example","apoio@empresa.example"};
        String cc[] ={"colega1@empresa.example","colega2@empresa.example"};
        // The subject ends with the client name read from the field.
        String asunto = "Assistência Empresa - Tecnico a  " + edCliente.getText().toString();

        String message = eddescricao.getText().toString();

        // Without this reset, a second send would carry the previous body ahead of the new one.
        corpo = "";
        sinal = 's';
        // With sinal 's' this gives " Assistências:\n"; the label after it has no newline, so the
        // value call that follows joins it on one line.
        messagem("Assistências:" );
        messagem("Cliente: ");
        sinal = 's';
        messagem(cli);
        messagem("Descriçao:  ");
        sinal = 's';
        messagem(message);
        messagem("Inicio: ");
        sinal = 's';
        messagem(dt1);
        messagem("Fim: ");
        sinal = 's';
        messagem(dt2);
        // The dt2 call left sinal at 'n', so this banner gets no newline; the blank call after it
        // ends the line.
        messagem("           - - - - - - - - FIM - - - - - - - -");
        sinal = 's';
        messagem("     ");

        Intent email = new Intent(Intent.ACTION_SEND);
        email.putExtra(Intent.EXTRA_EMAIL, to);
        email.putExtra(Intent.EXTRA_CC, cc);
        email.putExtra(Intent.EXTRA_SUBJECT, asunto);
        email.putExtra(Intent.EXTRA_TEXT, corpo);
        // The message/rfc822 type aims the chooser at email clients.
        email.setType("message/rfc822");
        startActivity(Intent.createChooser(email, "Escolhe o Email client"));

    }

    /**
     * Empties the client, start, end and description fields, looking each one up again by the same
     * ids used in onCreate.
     */
    private void limpa() {

        EditText editText_cliente = findViewById(R.id.edit_Cliente);
        EditText  editText_data_in =findViewById(R.id.edit_dt1);
        EditText editText_Data_fim =findViewById(R.id.edit_dt2);
        EditText editText_Desc =findViewById(R.id.edit_descriçao);

        editText_data_in.setText("");
        editText_Data_fim.setText("");
        editText_Desc.setText("");
        editText_cliente.setText("");


    }

    // Appends c to the email body; when sinal is 's' the line is ended and the flag cleared.
    public void messagem(String c) {
        // Starts from the current body so each call only adds to it.
        StringBuilder msg = new StringBuilder();

        msg.append(corpo);

        if (sinal == 's') {
            msg.append(" " + c);
            msg.append('\n');
            sinal = 'n';
        } else
            msg.append(" " + c);
        // corpo keeps the builder itself, so later calls append to the body of this send. For
        // example, " Fim: " then " X" with sinal 's' adds " Fim:  X\n".
        corpo = msg;
    }
}
