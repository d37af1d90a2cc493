/*
 * Consults a list of ImageHeaderParser objects for an orientation or an ImageType from one of
 * three sources: a ParcelFileDescriptorRewinder, an InputStream or a ByteBuffer. Each public
 * method wraps per-parser access in an anonymous g_2 or h_2. The finally block of that wrapper
 * runs the source's restore step after every parser, even one that throws. The private loops d and
 * h then hand the parsers to that reader in list order and stop at the first known answer.
 */
package com.bumptech.glide.load;

import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;

import d2.b_2;

import j2.E_2;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

/**
 * Asks each {@link ImageHeaderParser} in turn and returns the first known orientation or image type.
 */
public final class a_2 {
   /**
    * Opens a new FileInputStream over the descriptor from rewinder.a() for every parser, wrapped
    * in E_2 with the pool, and uses the value of parser.c as the orientation.
    */
   public static int a(List<ImageHeaderParser> parsers, final ParcelFileDescriptorRewinder rewinder, final b_2 byteArrayPool) throws IOException {
      return d(parsers, new g_2() {
         @Override
         public int a(ImageHeaderParser parser) throws IOException {
            // Starts null so the finally block skips c() when opening the stream threw, yet still
            // calls rewinder.a().
            E_2 stream = null;
            try {
               stream = new E_2(new FileInputStream(rewinder.a().getFileDescriptor()), byteArrayPool);
               return parser.c(stream, byteArrayPool);
            } finally {
               if (stream != null) {
                  stream.c();
               }
               rewinder.a();
            }
         }
      });
   }

   /**
    * A null stream gives -1 without asking any parser. One mark serves all parsers: each reads
    * from the mark and is reset afterwards, so the next parser starts at the same byte.
    */
   public static int b(List<ImageHeaderParser> parsers, InputStream stream, final b_2 byteArrayPool) throws IOException {
      if (stream == null) {
         return -1;
      } else {
         InputStream markedStream = stream;
         // Streams that already support mark are used unchanged; only the others get the E_2
         // wrapper.
         if (!stream.markSupported()) {
            markedStream = new E_2(stream, byteArrayPool);
         }

         // lets the parsers read up to 5 MiB before the stream is reset
         markedStream.mark(5242880);
         final InputStream resettableStream = markedStream;
         return d(parsers, new g_2() {
            @Override
            public int a(ImageHeaderParser parser) throws IOException {
               try {
                  int orientation = parser.c(resettableStream, byteArrayPool);
                  return orientation;
               } finally {
                  // By the InputStream contract, reset may throw IOException if a parser read past
                  // the 5 MiB mark limit, and that exception leaves this method.
                  resettableStream.reset();
               }
            }
         });
      }
   }

   /**
    * A null buffer gives -1. The same buffer object goes to every parser, with w2.a_2.d called on
    * it after each one.
    */
   public static int c(List<ImageHeaderParser> parsers, final ByteBuffer buffer, final b_2 byteArrayPool) throws IOException {
      return buffer == null ? -1 : d(parsers, new g_2() {
         @Override
         public int a(ImageHeaderParser parser) throws IOException {
            try {
               int orientation = parser.b(buffer, byteArrayPool);
               return orientation;
            } finally {
               w2.a_2.d(buffer);
            }
         }
      });
   }

   /**
    * Returns the first result other than -1. For example, parsers answering -1, 6 and 3 give 6,
    * and the third parser is never asked. An empty list, or all -1, gives -1, and an IOException
    * stops the loop and propagates.
    */
   private static int d(List<ImageHeaderParser> parsers, g_2 reader) throws IOException {
      int size = parsers.size();

      for(int i = 0; i < size; ++i) {
         int orientation = reader.a(parsers.get(i));
         if (orientation != -1) {
            return orientation;
         }
      }

      return -1;
   }

   /**
    * Same per-parser stream handling as a, but reads the type through parser.d, which takes no
    * pool.
    */
   public static ImageHeaderParser.ImageType e(List<ImageHeaderParser> parsers, final ParcelFileDescriptorRewinder rewinder, final b_2 byteArrayPool) throws IOException {
      return h(parsers, new h_2() {
         @Override
         public ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws IOException {
            E_2 stream = null;
            try {
               stream = new E_2(new FileInputStream(rewinder.a().getFileDescriptor()), byteArrayPool);
               return parser.d(stream);
            } finally {
               if (stream != null) {
                  stream.c();
               }
               rewinder.a();
            }
         }
      });
   }

   /**
    * Type counterpart of b: a null stream gives UNKNOWN, and each parser reads from the shared
    * mark before the reset.
    */
   public static ImageHeaderParser.ImageType f(List<ImageHeaderParser> parsers, InputStream stream, final b_2 byteArrayPool) throws IOException {
      if (stream == null) {
         return ImageHeaderParser.ImageType.UNKNOWN;
      } else {
         InputStream markedStream = stream;
         if (!stream.markSupported()) {
            markedStream = new E_2(stream, byteArrayPool);
         }

         // lets the parsers read up to 5 MiB before the stream is reset
         markedStream.mark(5242880);
         final InputStream resettableStream = markedStream;
         return h(parsers, new h_2() {
            @Override
            public ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws IOException {
               try {
                  ImageHeaderParser.ImageType type = parser.d(resettableStream);
                  return type;
               } finally {
                  resettableStream.reset();
               }
            }
         });
      }
   }

   /**
    * Type counterpart of c with no pool: a null buffer gives UNKNOWN, and w2.a_2.d runs on the
    * buffer after each parser.
    */
   public static ImageHeaderParser.ImageType g(List<ImageHeaderParser> parsers, final ByteBuffer buffer) throws IOException {
      return buffer == null ? ImageHeaderParser.ImageType.UNKNOWN : h(parsers, new h_2() {
         @Override
         public ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws IOException {
            try {
               ImageHeaderParser.ImageType type = parser.a(buffer);
               return type;
            } finally {
               w2.a_2.d(buffer);
            }
         }
      });
   }

   /**
    * Mirrors d with UNKNOWN as the sentinel: the first other type wins, and an empty list yields
    * UNKNOWN.
    */
   private static ImageHeaderParser.ImageType h(List<ImageHeaderParser> parsers, h_2 reader) throws IOException {
      int size = parsers.size();

      for(int i = 0; i < size; ++i) {
         ImageHeaderParser.ImageType type = reader.a(parsers.get(i));
         if (type != ImageHeaderParser.ImageType.UNKNOWN) {
            return type;
         }
      }

      return ImageHeaderParser.ImageType.UNKNOWN;
   }

   /** Reads the image type with a single parser. */
   private interface h_2 {
      ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws IOException;
   }

   /** Reads the orientation with a single parser; -1 when unknown. */
   private interface g_2 {
      int a(ImageHeaderParser parser) throws IOException;
   }
}
