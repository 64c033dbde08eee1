/*
 * Renders a receipt as a single PDF page for the Android print framework. onLayout builds a
 * PrintedPdfDocument for the chosen print attributes and reports one page. onWrite draws the
 * heading, the bank line and the rows onto that document and streams it to the framework's file
 * descriptor. The document field carries state between the two callbacks, so each onWrite needs an
 * onLayout before it, and the document is released after every write.
 */
package org.briradex.aepslib.other;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.pdf.PdfDocument;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.print.pdf.PrintedPdfDocument;

import java.io.FileOutputStream;
import java.util.ArrayList;

import org.briradex.aepslib.apiService.Body.PrintDataModel;

/**
 * Prints an AEPS receipt as a one-page PDF: the status heading, the bank line and one
 * "label : value" row per PrintDataModel.
 */
public class PrintAepsFlowReceiptAdapter extends PrintDocumentAdapter {

    private final Context context;
    /**
     * Rows are drawn in list order, 20 points apart, with no page break, so a long list runs past
     * the bottom of the one page.
     */
    private final ArrayList<PrintDataModel> rows;
    private final String heading;
    private final String bank;
    private PrintedPdfDocument document;

    public PrintAepsFlowReceiptAdapter(Context context, ArrayList<PrintDataModel> rows, String heading, String bank) {
        this.context = context;
        this.rows = rows;
        this.heading = heading;
        this.bank = bank;
    }

    @Override
    public void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes,
                         CancellationSignal cancellationSignal, LayoutResultCallback callback, Bundle extras) {
        // Created before the cancellation check, so each layout pass replaces the document with
        // one sized for the new attributes.
        document = new PrintedPdfDocument(context, newAttributes);
        if (cancellationSignal.isCanceled()) {
            callback.onLayoutCancelled();
            return;
        }
        PrintDocumentInfo info = new PrintDocumentInfo.Builder("aeps_receipt.pdf")
                .setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT)
                .setPageCount(1)
                .build();
        // Passing true marks the content as changed, so the framework asks for a fresh write after
        // each layout.
        callback.onLayoutFinished(info, true);
    }

    @Override
    public void onWrite(PageRange[] pages, ParcelFileDescriptor destination,
                        CancellationSignal cancellationSignal, WriteResultCallback callback) {
        PdfDocument.Page page = document.startPage(0);
        if (cancellationSignal.isCanceled()) {
            callback.onWriteCancelled();
            document.close();
            document = null;
            return;
        }
        Canvas canvas = page.getCanvas();
        Paint paint = new Paint();
        // Baselines in points: the heading is at 48, the bank line at 72 and the first row at 100,
        // then each row is 20 lower, so the third row is at 140.
        int y = 48;
        paint.setTextSize(18);
        paint.setFakeBoldText(true);
        canvas.drawText(heading, 36, y, paint);
        y += 24;
        paint.setTextSize(12);
        paint.setFakeBoldText(false);
        canvas.drawText(bank + " AEPS", 36, y, paint);
        y += 28;
        for (PrintDataModel row : rows) {
            canvas.drawText(row.getTitle() + " : " + row.getValue(), 36, y, paint);
            y += 20;
        }
        document.finishPage(page);
        // The finally block closes and clears the document on success and on failure; on failure
        // the method returns after onWriteFailed and never reports finished pages.
        try {
            document.writeTo(new FileOutputStream(destination.getFileDescriptor()));
        } catch (Exception e) {
            callback.onWriteFailed(e.toString());
            return;
        } finally {
            document.close();
            document = null;
        }
        callback.onWriteFinished(new PageRange[]{PageRange.ALL_PAGES});
    }
}
